/*
 * Text clean-up the main screen applies to the keys and values of a Rover block's parameters.
 */
package com.brirevio.util

object StringFormatter {
    /** Leading and trailing whitespace removed, for example " Station " becomes "Station". */
    fun trimWhitespace(text: String): String = text.trim()
}
