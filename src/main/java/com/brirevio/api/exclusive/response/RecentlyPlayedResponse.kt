/*
 * Gson model of a recently played reply, holding a body string and a list of played items; the
 * list as a whole may be null.
 */
package com.brirevio.api.exclusive.response

import com.google.gson.annotations.SerializedName

data class RecentlyPlayedResponse(
    @SerializedName("body")
    val body: String,
    @SerializedName("recentlyPlayed")
    val recentlyPlayedList: List<RecentlyPlayedItem>?)
{
    /**
     * All seven fields are nullable, so a caller must handle any key that is missing from an
     * entry.
     */
    data class RecentlyPlayedItem(
        @SerializedName("timePlayed")
        val timePlayed: String?,
        @SerializedName("artist")
        val artist: String?,
        @SerializedName("album")
        val album: String?,
        @SerializedName("imageUrl")
        val imageUrl: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("type")
        val type: String?
    )
}
