/*
 * Gson model for a market's attributes: names, slug, coordinates, state in short and full forms,
 * timezone, and the station count, read from station_count but exposed as count. Every field is
 * nullable.
 */
package com.brirevio.api.live.response

import com.google.gson.annotations.SerializedName

data class MarketAttributes(
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("name") val name: String?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("state_full") val fullState: String?,
    @SerializedName("station_count") val count: Int?,
    @SerializedName("timezone") val timezone: String?
)
