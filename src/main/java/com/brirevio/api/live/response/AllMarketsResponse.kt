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
         * Uses case-sensitive String ordering of display names; entries missing a name sort after
         * named ones and are equal to each other.
         */
        override fun compareTo(other: AllMarketsBody): Int {
            if (this.attributes?.displayName != null && other.attributes?.displayName != null) {
                return this.attributes.displayName.compareTo(other.attributes.displayName)
            }
            if (this.attributes?.displayName == null && other.attributes?.displayName == null) return 0
            return if (this.attributes?.displayName == null) 1 else -1
        }

    }
}
