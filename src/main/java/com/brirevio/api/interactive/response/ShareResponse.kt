/*
 * Gson model mapping the url and text keys to shareUrl and shareText, both nullable.
 */
package com.brirevio.api.interactive.response

import com.google.gson.annotations.SerializedName

data class ShareResponse(

    @SerializedName("url")
    var shareUrl: String?,
    @SerializedName("text")
    var shareText: String?
)
