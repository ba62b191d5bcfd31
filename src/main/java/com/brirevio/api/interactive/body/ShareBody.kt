/*
 * Carries a share of a show at a timestamp, with Gson snake_case keys; the station goes in id as
 * station_id.
 */
package com.brirevio.api.interactive.body

import com.brirevio.api.branch.BranchSharingService
import com.google.gson.annotations.SerializedName

/**
 * platform defaults to "android", the lowercased constant name.
 */
data class ShareBody(
    @SerializedName("show_id")
    var showId: Int,

    @SerializedName("timestamp")
    var timestamp: Long,

    @SerializedName("share_type")
    var shareType: String,

    @SerializedName("platform")
    var platform: String = BranchSharingService.SharePlatform.Android.name.toLowerCase(),

    @SerializedName("station_id")
    var id: Int

)
