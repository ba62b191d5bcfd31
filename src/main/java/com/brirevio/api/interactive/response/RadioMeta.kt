/*
 * Gson model for a response's meta object, holding an optional count.
 */
package com.brirevio.api.interactive.response

import com.google.gson.annotations.SerializedName

data class RadioMeta(
    @SerializedName("count")
    var count: Int? = null
)
