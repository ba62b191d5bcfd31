/*
 * A request to play the clip at position in a playlist of clip ids; clipType is the ordinal of
 * AppConstants.ContentType, sourceId the playlist's source (page module, podcast ...). The screens post
 * it as ClipPlaybackEvent.
 */
package com.brirevio.event

open class PlaylistEvent(
    val playlist: List<Int>,
    val position: Int,
    val clipType: Int,
    val sourceId: Int,
    open val playbackSource: String?,
    val sourceTitle: String?,
    val sourceDetail: String?
) : BaseEvent()
