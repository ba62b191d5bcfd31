/*
 * Gson-mapped reply whose subject and message may each be null.
 */
package com.brirevio.api.branch.response

import com.google.gson.annotations.SerializedName

data class MobileBranchResponse(
    @SerializedName("subject")
    var subject: String?,
    @SerializedName("message")
    var message: String?
)
