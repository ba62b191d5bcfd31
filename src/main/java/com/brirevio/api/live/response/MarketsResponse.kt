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
         * Orders bodies by display name; when either name is null the result is always 1, so such
         * bodies are not ordered consistently.
         */
        override fun compareTo(other: MarketBody): Int {
            val n1 = attributes?.displayName
            val n2 = other.attributes?.displayName
            if (n1 != null && n2 != null)
                return n1.compareTo(n2)
            return 1
        }
    }
}
