/*
 * Gson model of a station status reply, holding a body string and a list of per-station status
 * entries.
 */
package com.brirevio.api.exclusive.response

import com.google.gson.annotations.SerializedName

data class StationStatusResponse(
    @SerializedName("body")
    val body: String,
    @SerializedName("stations")
    val exclusiveStationList: List<ExclusiveStationStatus>
) {
    /**
     * Each entry pairs a station id and a status string with two integer counts, trackCount and
     * tracksReady.
     */
    data class ExclusiveStationStatus(
        @SerializedName("stationId")
        val stationId: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("trackCount")
        val trackCount: Int,
        @SerializedName("tracksReady")
        val tracksReady: Int
    )
}
