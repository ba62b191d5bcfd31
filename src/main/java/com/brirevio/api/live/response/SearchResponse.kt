/*
 * Gson model for station search results: data becomes a list of entries holding only a Long id.
 */
package com.brirevio.api.live.response

import com.google.gson.annotations.SerializedName

data class SearchResponse(
        @SerializedName("data") var innerResponseList: List<InnerSearchResponse>
) {
    /**
     * Each id is followed by a newline, so ids 5 and 9 give "5", newline, "9", newline; an empty
     * list gives an empty string.
     */
    override fun toString(): String {
        val text = StringBuilder()
        innerResponseList.forEach {
            text.append(it.id.toString())
            text.append('\n')
        }
        return text.toString()
    }

    data class InnerSearchResponse(
            @SerializedName("id") var id: Long
    )
}
