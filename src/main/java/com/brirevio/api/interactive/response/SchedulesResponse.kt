/*
 * Gson model pairing a data list of SchedulesModel with the meta object, which is stored in the
 * property named id.
 */
package com.brirevio.api.interactive.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SchedulesResponse(
    @SerializedName("data")
    var data: ArrayList<SchedulesModel>? = null,
    @SerializedName("meta")
    var id: RadioMeta? = null
)
