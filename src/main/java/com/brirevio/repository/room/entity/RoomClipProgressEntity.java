/*
 * Stores the playback progress of one clip as four immutable integers: the clip id, a progress
 * value, and the elapsed and total time in seconds. Lombok supplies the getters, toString and the
 * all-arguments constructor, while equals and hashCode are written out over the same four fields.
 */
package com.brirevio.repository.room.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public final class RoomClipProgressEntity {
    private final int clipId;
    private final int playProgress;
    private final int playProgressSeconds;
    private final int durationSeconds;

    // Default-arguments constructor: bits 2, 4 and 8 of the mask reset the matching value to 0.
    public RoomClipProgressEntity(int clipId, int playProgress, int playProgressSeconds, int durationSeconds, int mask, DefaultConstructorMarker marker) {
        // The clip id is never defaulted, so with mask 6 both progress values become 0 and
        // durationSeconds is kept.
        this(clipId, (mask & 2) != 0 ? 0 : playProgress, (mask & 4) != 0 ? 0 : playProgressSeconds, (mask & 8) != 0 ? 0 : durationSeconds);
    }

    /** A clip with no progress yet. */
    public RoomClipProgressEntity(int clipId) {
        this(clipId, 0, 0, 0);
    }

    public final int getClipId() {
        return this.clipId;
    }

    public final int getPlayProgress() {
        return this.playProgress;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RoomClipProgressEntity) {
                RoomClipProgressEntity other = (RoomClipProgressEntity) o;
                if (clipId == other.clipId && playProgress == other.playProgress && playProgressSeconds == other.playProgressSeconds && durationSeconds == other.durationSeconds) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the four fields with a multiplier of 31 in declaration order, matching the
        // fields that equals compares.
        return ((Integer.hashCode(clipId) * 31 + Integer.hashCode(playProgress)) * 31 + Integer.hashCode(playProgressSeconds)) * 31 + Integer.hashCode(durationSeconds);
    }

}
