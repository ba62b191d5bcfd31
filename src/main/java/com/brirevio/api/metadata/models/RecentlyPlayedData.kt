/*
 * Models a recently played response whose nullable data holds one item's identity, images and
 * recent events.
 */
package com.brirevio.api.metadata.models

data class RecentlyPlayedData(
    val data: Data?
) {
    data class Data(
        val id: Int,
        val description: String,
        val format: String,
        val imageUrl: String,
        val imageUrlHd: String,
        val recentEvents: List<RecentEvent>
    )
}
