/*
 * Stand-in for the Appboy SDK's com.appboy.support.AppboyLogger (no registry serves com.appboy): the served Braze SDK
 * (com.braze, the same SDK renamed) holds it as com.braze.support.BrazeLogger, whose level this sets.
 */
package com.appboy.support

object AppboyLogger {
    @JvmStatic
    fun setLogLevel(level: Int) {
        com.braze.support.BrazeLogger.logLevel = level
    }
}
