/*
 * Builds one playback state and one metadata object when the class loads and returns those same
 * objects on every call. MediaSessionManager uses them wherever a real session value is null.
 */
package com.brirevio.manager;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * For convenience, we handle the default null state for media session in here.
 */
public final class DefaultMediaValues {

    private static final PlaybackStateCompat defaultPlaybackState;

    private static final MediaMetadataCompat defaultMetadata;
    static {
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        // A position and a speed of 0 match STATE_NONE, since no playback is advancing.
        stateBuilder.setState(PlaybackStateCompat.STATE_NONE, 0, 0);

        PlaybackStateCompat playbackState = stateBuilder.build();

        defaultPlaybackState = playbackState;
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        // Only a media id and a zero duration are set, so every other metadata key reads as
        // absent.
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "");
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L);

        MediaMetadataCompat metadata = builder.build();

        defaultMetadata = metadata;
    }

    public static final PlaybackStateCompat getDefaultPlaybackState() {
        return defaultPlaybackState;
    }

    public static final MediaMetadataCompat getDefaultMetadata() {
        return defaultMetadata;
    }
}
