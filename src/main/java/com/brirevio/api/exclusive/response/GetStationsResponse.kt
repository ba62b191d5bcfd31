/*
 * Describes, as Gson-bound data classes, a JSON reply that carries a list of stations, each with
 * an id, a type and a large attributes object. Gson matches each property to the JSON key named in
 * its @SerializedName, so Kotlin property names can differ from the keys without changing parsing.
 * Data flows one way, from the top-level body list into each station, then into its attributes,
 * and from there into the nested genre, market and stream objects. The types hold no logic and no
 * shared state, so no call order applies beyond Gson building the whole tree in one parse.
 */
package com.brirevio.api.exclusive.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills properties by reflection rather than through the Kotlin constructor, so the non-null
 * type of body is not checked during parsing; a reply without a "body" key still yields an
 * instance whose body reads as null.
 */
data class GetStationsResponse(
    @SerializedName("body")
    val body: List<DigitalStation>
) {
    /**
     * The top-level id is an Int here, while the attributes carry their own separate id as a Long,
     * so the two are read from different keys and are not required to agree.
     */
    data class DigitalStation(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("attributes")
        val attributes: DigitalStationAttributes
    )

    /**
     * Almost every field is nullable, so callers must handle a missing key; triton_name alone is
     * declared non-null, but Gson does not enforce that. The Array fields use reference equality
     * in the generated equals and hashCode, so two instances parsed from identical JSON compare
     * unequal whenever any array is present. child_stations holds Int values while parent_stations
     * holds Long values. stationStream is the only camelCase property and is bound to the
     * snake_case key "station_stream".
     */
    data class DigitalStationAttributes(
        @SerializedName("bband")
        val bband: String?,
        @SerializedName("callsign")
        val callsign: String?,
        @SerializedName("category")
        val category: String?,
        @SerializedName("child_stations")
        val child_stations: Array<Int?>?,
        @SerializedName("city")
        val city: String?,
        @SerializedName("country")
        val country: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("doubleclick_bannertag")
        val doubleclick_bannertag: String?,
        @SerializedName("doubleclick_prerolltag")
        val doubleclick_prerolltag: String?,
        @SerializedName("facebook")
        val facebook: String?,
        @SerializedName("format")
        val format: String?,
        @SerializedName("frequency")
        val frequency: String?,
        @SerializedName("genre")
        val genre: GenreType?,
        @SerializedName("genre_name")
        val genre_name: Array<String?>?,
        @SerializedName("gmt_offset")
        val gmt_offset: Int?,
        @SerializedName("hero_image")
        val hero_image: String?,
        @SerializedName("id")
        val id: Long?,
        @SerializedName("interactive")
        val interactive: Boolean?,
        @SerializedName("interactive_stream_drift")
        val interactive_stream_drift: Int?,
        @SerializedName("interactive_stream_url")
        val interactive_stream_url: String?,
        @SerializedName("keywords")
        val keywords: String?,
        @SerializedName("latitude")
        val latitude: Float?,
        @SerializedName("listen_live_url")
        val listen_live_url: String?,
        @SerializedName("longitude")
        val longitude: Float?,
        @SerializedName("market")
        val market: Market?,
        @SerializedName("market_id")
        val market_id: Long?,
        @SerializedName("market_name")
        val market_name: String?,
        @SerializedName("mood_name")
        val mood_name: Array<String?>?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("napster_id")
        val napster_id: Long?,
        @SerializedName("napster_station_type")
        val napster_station_type: Long?,
        @SerializedName("nielsen_asset_id")
        val nielsen_asset_id: String?,
        @SerializedName("nielsen_station_type")
        val nielsen_station_type: String?,
        @SerializedName("observes_dst")
        val observes_dst: Boolean?,
        @SerializedName("parent_stations")
        val parent_stations: Array<Long?>?,
        @SerializedName("partner")
        val partner: String?,
        @SerializedName("partner_id")
        val partner_id: Long?,
        @SerializedName("partner_name")
        val partner_name: String?,
        @SerializedName("phonetic_name")
        val phonetic_name: String?,
        @SerializedName("popularity")
        val popularity: Int?,
        @SerializedName("postal_code")
        val postal_code: String?,
        @SerializedName("primary_color")
        val primary_color: String?,
        @SerializedName("r20id")
        val r20id: Long?,
        @SerializedName("secondary_color")
        val secondary_color: String?,
        @SerializedName("site_slug")
        val site_slug: String?,
        @SerializedName("slogan")
        val slogan: String?,
        @SerializedName("slug")
        val slug: String?,
        @SerializedName("square_logo_large")
        val square_logo_large: String?,
        @SerializedName("square_logo_small")
        val square_logo_small: String?,
        @SerializedName("state")
        val state: String?,
        @SerializedName("station_stream")
        val stationStream: StationStream?,
        @SerializedName("status")
        val status: Int?,
        @SerializedName("stream_provider_id")
        val stream_provider_id: Long?,
        @SerializedName("stream_provider_name")
        val stream_provider_name: String?,
        @SerializedName("stream_type")
        val stream_type: String?,
        @SerializedName("tag_station_id")
        val tag_station_id: Long?,
        @SerializedName("text_number")
        val text_number: String?,
        @SerializedName("triton_id")
        val triton_id: Long?,
        @SerializedName("triton_name")
        val triton_name: String,
        @SerializedName("twitter")
        val twitter: String?,
        @SerializedName("website")
        val website: String?
    )

    /**
     * Filled from the "genre" JSON object, separate from the flat genre_name string array in the
     * attributes.
     */
    data class GenreType(
        @SerializedName("id")
        val id: Long?,
        @SerializedName("name")
        val name: String?
    )

    /**
     * Nested market object; the attributes also carry flat market_id and market_name fields read
     * from their own keys.
     */
    data class Market(
        @SerializedName("display_name")
        val displayName: String?,
        @SerializedName("id")
        val id: Long?,
        @SerializedName("name")
        val name: String?
    )

    /**
     * Filled from the "station_stream" object; both type and url may be null.
     */
    data class StationStream(
        @SerializedName("type")
        val type: String?,
        @SerializedName("url")
        val url: String?
    )
}
