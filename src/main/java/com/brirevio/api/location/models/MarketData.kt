/*
 * Holds one market as Gson reads it from JSON, mapping snake_case keys to camelCase properties
 * through SerializedName. Being Serializable lets the whole object be passed along.
 */
package com.brirevio.api.location.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the three image fields are nullable, and every other field is declared non-null.
 */
data class MarketData (
    val id: Int,
    val name: String,
    @SerializedName("display_name") val displayName: String,
    val latitude: Double,
    val longitude: Double,
    val slug: String,
    val state: String,
    @SerializedName("state_full") val stateFull: String,
    val timezone: String,
    @SerializedName("circular_image") val circularImage: String?,
    @SerializedName("banner_image") val bannerImage: String?,
    @SerializedName("header_image") val headerImage: String?,
    @SerializedName("station_count") val stationCount: Int
) : Serializable {}
