/*
 * Captures one playback event, either from stored values or by copying a NapsterPlaybackEvent and
 * its nested playback object. The isCurrentMedia flag is not read from the event; the caller
 * always supplies it. Equality and hashing cover all ten fields. Two entities therefore match only
 * if every value, including that flag, agrees.
 */
package com.brirevio.repository.room.entity;

import com.brirevio.api.napster.models.NapsterPlaybackEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEventEntity {

    private String playbackId;

    private String eventType;

    private Long duration;

    private String started;

    private String format;

    private long bitRate;

    private String offline;

    private String context;

    private boolean isCurrentMedia;

    private String sourceType;

    /**
     * Takes the values in storage order; playbackId is exposed through getId and eventType through
     * getType.
     */
    public PlaybackEventEntity(String eventType, Long duration, String playbackId, String started, String format, long bitRate, String offline, String context, String sourceType, boolean isCurrentMedia) {
        this.eventType = eventType;
        this.duration = duration;
        this.playbackId = playbackId;
        this.started = started;
        this.format = format;
        this.bitRate = bitRate;
        this.offline = offline;
        this.context = context;
        this.sourceType = sourceType;
        this.isCurrentMedia = isCurrentMedia;
    }

    /**
     * Bit 2 of mask i picks the flag. When that bit is set, the passed z is ignored and
     * isCurrentMedia becomes false, so i = 2 gives false while i = 0 keeps z. gVar is not used.
     */
    public /* synthetic */ PlaybackEventEntity(NapsterPlaybackEvent napsterPlaybackEvent, boolean z, int i, DefaultConstructorMarker gVar) {
        this(napsterPlaybackEvent, (i & 2) != 0 ? false : z);
    }

    /**
     * The event and its getPlayback() result are dereferenced directly, so neither may be null; z
     * becomes isCurrentMedia.
     */
    public PlaybackEventEntity(NapsterPlaybackEvent napsterPlaybackEvent, boolean z) {
        this.eventType = napsterPlaybackEvent.getType();
        this.duration = napsterPlaybackEvent.getDuration();
        // Id, start, format and bitrate come from the nested playback object, and type, duration,
        // offline, context and source type come from the event itself.
        this.playbackId = napsterPlaybackEvent.getPlayback().getId();
        this.started = napsterPlaybackEvent.getPlayback().getStarted();
        this.format = napsterPlaybackEvent.getPlayback().getFormat();
        this.bitRate = napsterPlaybackEvent.getPlayback().getBitrate();
        this.offline = napsterPlaybackEvent.getOffline();
        this.context = napsterPlaybackEvent.getContext();
        this.sourceType = napsterPlaybackEvent.getSourceType();
        this.isCurrentMedia = z;
    }

    public final long getBitRate() {
        return this.bitRate;
    }

    public final String getContext() {
        return this.context;
    }

    public final Long getDuration() {
        return this.duration;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getId() {
        return this.playbackId;
    }

    public final String getOffline() {
        return this.offline;
    }

    public final String getSourceType() {
        return this.sourceType;
    }

    public final String getStarted() {
        return this.started;
    }

    public final String getType() {
        return this.eventType;
    }

    @Override
    public boolean equals(Object obj) {
        // Reference equality returns true at once. Otherwise the other object must be a
        // PlaybackEventEntity and every field must match. bitRate and the flag are compared by
        // value and the rest through Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof PlaybackEventEntity) {
                PlaybackEventEntity roomNapsterPlaybackEventEntity = (PlaybackEventEntity) obj;
                if (Intrinsics.areEqual(this.eventType, roomNapsterPlaybackEventEntity.eventType) && Intrinsics.areEqual(this.duration, roomNapsterPlaybackEventEntity.duration) && Intrinsics.areEqual(this.playbackId, roomNapsterPlaybackEventEntity.playbackId) && Intrinsics.areEqual(this.started, roomNapsterPlaybackEventEntity.started) && Intrinsics.areEqual(this.format, roomNapsterPlaybackEventEntity.format) && this.bitRate == roomNapsterPlaybackEventEntity.bitRate && Intrinsics.areEqual(this.offline, roomNapsterPlaybackEventEntity.offline) && Intrinsics.areEqual(this.context, roomNapsterPlaybackEventEntity.context) && Intrinsics.areEqual(this.sourceType, roomNapsterPlaybackEventEntity.sourceType) && this.isCurrentMedia == roomNapsterPlaybackEventEntity.isCurrentMedia) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 31 after each and counting
        // a null as 0. The flag adds 1 or 0 last with no further multiply. An entity with every
        // reference null, bitRate 0 and isCurrentMedia true therefore hashes to 1.
        String eventType = this.eventType;
        int i = 0;
        int hashCode = (eventType != null ? eventType.hashCode() : 0) * 31;
        Long duration = this.duration;
        int hashCode2 = (hashCode + (duration != null ? duration.hashCode() : 0)) * 31;
        String playbackId = this.playbackId;
        int hashCode3 = (hashCode2 + (playbackId != null ? playbackId.hashCode() : 0)) * 31;
        String started = this.started;
        int hashCode4 = (hashCode3 + (started != null ? started.hashCode() : 0)) * 31;
        String format = this.format;
        int hashCode5 = (hashCode4 + (format != null ? format.hashCode() : 0)) * 31;
        // bitRate is boxed only to take its hash, so a bitRate of 0 contributes 0.
        int i2 = (hashCode5 + Long.valueOf(this.bitRate).hashCode()) * 31;
        String offline = this.offline;
        int hashCode6 = (i2 + (offline != null ? offline.hashCode() : 0)) * 31;
        String context = this.context;
        int hashCode7 = (hashCode6 + (context != null ? context.hashCode() : 0)) * 31;
        String sourceType = this.sourceType;
        if (sourceType != null) {
            i = sourceType.hashCode();
        }
        hashCode7 = (hashCode7 + i) * 31;
        int i3 = this.isCurrentMedia ? 1 : 0;
        return hashCode7 + i3;
    }

    public final boolean isCurrentMedia() {
        return this.isCurrentMedia;
    }

    @Override
    public String toString() {
        // Lists every field in constructor order; the fixed prefix text does not match the class
        // name.
        return "RoomNapsterPlaybackEventEntity(type=" + this.eventType + ", duration=" + this.duration + ", id=" + this.playbackId + ", started=" + this.started + ", format=" + this.format + ", bitRate=" + this.bitRate + ", offline=" + this.offline + ", context=" + this.context + ", sourceType=" + this.sourceType + ", isCurrentMedia=" + this.isCurrentMedia + ")";
    }
}
