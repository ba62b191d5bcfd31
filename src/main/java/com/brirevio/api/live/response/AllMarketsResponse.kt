/*
 * Models the markets list response: entries under "data", each with an id and shared attributes,
 * sortable by display name.
 */
package com.brirevio.api.live.response

import com.google.gson.annotations.SerializedName

data class AllMarketsResponse(
    @SerializedName("data")
    val markets: ArrayList<AllMarketsBody>
) {
    data class AllMarketsBody(
        @SerializedName("attributes")
        val attributes: MarketAttributes?,
        @SerializedName("id")
        val id: Long?
    ): Comparable<AllMarketsBody> {
        /**
         * Uses case-sensitive String ordering of display names; when either name is missing, it
         * returns 1 whichever side that entry is on.
         */
        override fun compareTo(other: AllMarketsBody): Int {
            if (this.attributes?.displayName != null && other.attributes?.displayName != null) {
                return this.attributes.displayName.compareTo(other.attributes.displayName)
            }
            return 1
        }

    }
}
