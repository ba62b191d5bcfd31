/*
 * Value object for a parent station's callsign, genre list and market, all nullable.
 */
package com.brirevio.api.napster.models

data class ParentStationAdParameters(val callsign: String?, val genres: List<String>?, val market: String?) {
}
