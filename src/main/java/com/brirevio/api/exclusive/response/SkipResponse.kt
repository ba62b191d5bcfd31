/*
 * Gson model that maps the JSON key newPlaybackUrl onto the url property.
 */
package com.brirevio.api.exclusive.response

import com.google.gson.annotations.SerializedName

data class SkipResponse(
    @SerializedName("newPlaybackUrl")
    val url: String
)
