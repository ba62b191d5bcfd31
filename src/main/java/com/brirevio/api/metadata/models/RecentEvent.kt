package com.brirevio.api.metadata.models

/** An item a station played; timePlayedUtc is yyyy-MM-dd'T'HH:mm:ss in UTC. */
data class RecentEvent(
    val title: String?,
    val artist: String?,
    val imageUrl: String?,
    val timePlayedUtc: String?
)
