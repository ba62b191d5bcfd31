/*
 * Wraps a playback with event type, context and source type; it can be rebuilt from a stored event
 * entity.
 */
package com.brirevio.api.napster.models

import com.brirevio.repository.room.entity.PlaybackEventEntity as NapsterPlaybackEventEntity

data class NapsterPlaybackEvent(
    val type: String,
    val duration: Long?=null,
    val playback: NapsterPlayback,
    val offline: String? = null,
    val context: String,
    val sourceType: String
) {
    /**
     * Builds the nested NapsterPlayback from that same entity and passes duration and offline
     * explicitly, so their null defaults are skipped.
     */
    constructor(roomNapsterPlaybackEventEntity: NapsterPlaybackEventEntity) : this(
        type = roomNapsterPlaybackEventEntity.type,
        duration = roomNapsterPlaybackEventEntity.duration,
        playback = NapsterPlayback(roomNapsterPlaybackEventEntity),
        offline = roomNapsterPlaybackEventEntity.offline,
        context = roomNapsterPlaybackEventEntity.context,
        sourceType = roomNapsterPlaybackEventEntity.sourceType
    )
}
