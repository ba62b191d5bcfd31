/*
 * Gson body for sharing a rewind show, each JSON key set by its SerializedName annotation.
 */
package com.brirevio.api.interactive.body

import com.google.gson.annotations.SerializedName
import com.brirevio.api.branch.BranchSharingService

/**
 * Property id serializes as station_id; platform defaults to the lowercased Android platform name.
 */
data class RewindShowShareBody (
        @SerializedName("show_id")
        var showId: Int,
        @SerializedName("timestamp")
        var timestamp: Long,
        @SerializedName("share_type")
        var shareType: String,
        @SerializedName("platform")
        var platform: String = BranchSharingService.SharePlatform.Android.name.toLowerCase(),
        @SerializedName("station_id")
        var id: Int)
