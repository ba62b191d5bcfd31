/*
 * Describes one ad as an immutable value; isChromeCastConnected defaults to false.
 */
package com.brirevio.api.napster.models

data class ExclusiveStationAd(
    val url: String,
    val isPreroll: Boolean,
    val csegid: String?,
    val ttag: List<String>,
    val isChromeCastConnected: Boolean = false
)
