/*
 * Gson body of segment filters and paging, keyed by bracketed query names; toString renders just
 * the start-time range and page size.
 */
package com.brirevio.api.interactive.body

import com.google.gson.annotations.SerializedName

data class SegmentsBody(@SerializedName("sort")
                   var sort: Array<String>? = null,
                   @SerializedName("client_id")
                   var clientId: String? = null,
                   @SerializedName("filter[id]")
                   var filteredId: Array<Int?>? = null,
                   @SerializedName("filter[station_id]")
                   var filteredStationIds: Array<Int?>? = null,
                   @SerializedName("filter[start_time]")
                   var startTimes: Array<String>,
                   @SerializedName("filter[end_time]")
                   var endTimes: Array<Long?>? = null,
                   @SerializedName("page[size]")
                   var maxResults: Int,
                   @SerializedName("page[number]")
                   var page: Int? = null) {

    override fun toString(): String {
        val sb = StringBuilder()
        // Uses the first two start times only when at least two exist; otherwise the string begins
        // with '&'.
        if (startTimes.size > 1) {
            sb.append(String.format("filter[start_time]=[%s,%s]", startTimes[0], startTimes[1]))
        }
        // Example: startTimes [a,b], maxResults 20 gives filter[start_time]=[a,b]&page[size]=20.
        sb.append('&').append(String.format("page[size]=%d", maxResults))
        return sb.toString()
    }
}
