/*
 * Describes one playback by id, start, format and bitrate, all non-null.
 */
package com.brirevio.api.napster.models

import com.brirevio.repository.room.entity.PlaybackEventEntity as NapsterPlaybackEventEntity

data class NapsterPlayback(
    val id: String,
    val started: String,
    val format: String,
    val bitrate: Long
) {
    /**
     * Copies four fields from a stored event entity; the entity's bitRate maps to bitrate.
     */
    constructor(roomNapsterPlaybackEventEntity: NapsterPlaybackEventEntity) : this(
        id = roomNapsterPlaybackEventEntity.id,
        started = roomNapsterPlaybackEventEntity.started,
        format = roomNapsterPlaybackEventEntity.format,
        bitrate = roomNapsterPlaybackEventEntity.bitRate)
}
