/*
 * Gson model of a show: a type string, a numeric links value and an Attributes block with naming,
 * image, replay and station details, all nullable.
 */
package com.brirevio.api.interactive.response

import com.google.gson.annotations.SerializedName

data class ShowModel(

    @SerializedName("attributes")
    var attributes: Attributes? = null,

    @SerializedName("links")
    var links: Long? = null,

    @SerializedName("type")
    var type: String? = null
) {
    /**
     * Station identifies a broadcaster by callsign, id and name; Attributes holds station as a
     * plain string instead.
     */
    data class Station(
        @SerializedName("callsign")
        var callsign: String? = null,

        @SerializedName("id")
        var id: String? = null,

        @SerializedName("name")
        var name: String? = null
    )

    /**
     * Property names keep the JSON snake_case keys, and any missing key leaves its property null,
     * so callers must null-check.
     */
    data class Attributes(
        @SerializedName("detail")
        var detail: Boolean? = null,

        @SerializedName("hero_image")
        var hero_image: String? = null,

        @SerializedName("image")
        var image: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("program_id")
        var program_id: String? = null,

        @SerializedName("replayable")
        var replayable: Boolean? = null,

        @SerializedName("site_url")
        var site_url: String? = null,

        @SerializedName("station")
        var station: String? = null
    )
}
