/*
 * Station ad values where genres cannot be null, but parentStations is reassignable and starts
 * null.
 */
package com.brirevio.api.napster.models

data class StationAdParameters(
    val name: String?,
    val market: String?,
    val genres: List<String>,
    var parentStations: MutableList<ParentStationAdParameters>? = null
)
