package com.brirevio.api.live.response

import com.google.gson.annotations.SerializedName

data class MarketsResponse(
    @SerializedName("data")
    val market: MarketBody?
) {
    data class MarketBody(
        @SerializedName("type") val type: String?,
        @SerializedName("attributes") val attributes: MarketAttributes?,
        @SerializedName("id") val id: Long?
    ): Comparable<MarketBody> {
        /**
         * Orders bodies by display name; bodies missing a name sort after named ones and are equal
         * to each other.
         */
        override fun compareTo(other: MarketBody): Int {
            val n1 = attributes?.displayName
            val n2 = other.attributes?.displayName
            if (n1 != null && n2 != null)
                return n1.compareTo(n2)
            if (n1 == null && n2 == null) return 0
            return if (n1 == null) 1 else -1
        }
    }
}
