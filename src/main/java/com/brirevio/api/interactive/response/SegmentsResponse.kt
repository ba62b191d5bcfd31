/*
 * Gson model for a segments payload: a data list of SegmentsModel plus string id and type, all
 * nullable and defaulting to null.
 */
package com.brirevio.api.interactive.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SegmentsResponse(
    @SerializedName("data")
    var data: ArrayList<SegmentsModel>? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null
)
