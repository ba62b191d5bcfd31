/*
 * Immutable ad record holding its URL, a preroll flag, an optional csegid and a ttag list.
 */
package com.brirevio.api.napster.models

data class DigitalStationAd(
    val url: String,
    val isPreroll: Boolean,
    val csegid: String?,
    val ttag: List<String>,
    val isChromeCastConnected: Boolean = false
)
