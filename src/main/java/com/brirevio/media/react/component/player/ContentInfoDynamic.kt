/*
 * Parcelable value pairing a stream URL with whether it is live.
 */
package com.brirevio.media.react.component.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentInfoDynamic(
    val isLive: Boolean,
    val streamUrl: String
) : Parcelable
