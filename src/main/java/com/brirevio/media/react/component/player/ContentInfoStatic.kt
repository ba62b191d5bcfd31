/*
 * Parcelable data class holding fixed identifiers and descriptors for a piece of content, its
 * category and its viewer.
 */
package com.brirevio.media.react.component.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentInfoStatic(
    val assetName: String,
    val viewerId: String,
    val appVersion: String,
    val contentType: String,
    val categoryType: String,
    val contentId: String
) : Parcelable
