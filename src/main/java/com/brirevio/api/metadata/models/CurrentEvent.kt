package com.brirevio.api.metadata.models

/** What a station plays now, as the live metadata service sends it. */
data class CurrentEvent(
    var stationId: Int?,
    val title: String?,
    val artist: String?,
    val imageUrl: String?,
    val imageUrlHd: String?,
    val album: String? = null
)
