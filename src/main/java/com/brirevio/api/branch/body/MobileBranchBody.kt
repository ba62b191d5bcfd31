/*
 * Gson request body that names a share destination by a type string and a numeric id.
 */
package com.brirevio.api.branch.body

import com.brirevio.api.branch.BranchSharingService
import com.google.gson.annotations.SerializedName

/**
 * Unless a caller passes another value, platform defaults to the Android enum name in lowercase.
 */
data class MobileBranchBody(
    @SerializedName("destination_type")
    var destinationType: String,
    @SerializedName("destination_id")
    var destinationId: Int,
    @SerializedName("platform")
    var platform: String = BranchSharingService.SharePlatform.Android.name.lowercase()
)
