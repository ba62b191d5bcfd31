/*
 * Gson model for share data, mapping the JSON url and text keys to nullable properties.
 */
package com.brirevio.api.interactive.response

import com.google.gson.annotations.SerializedName

data class RewindShowShareResponse(
    @SerializedName("url")
    var shareUrl: String?,
    @SerializedName("text")
    var shareText: String?
)
