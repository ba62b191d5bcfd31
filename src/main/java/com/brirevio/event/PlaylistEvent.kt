/*
 * A request to play the clip at position in a playlist of clip ids; clipType is the ordinal of
 * AppConstants.ContentType, sourceId the playlist's source (page module, podcast ...).
 */
package com.brirevio.event

class PlaylistEvent(
    val playlist: List<Int>,
    val position: Int,
    val clipType: Int,
    val sourceId: Int,
    val playbackSource: String?,
    val sourceTitle: String?,
    val sourceDetail: String?
) : BaseEvent()
