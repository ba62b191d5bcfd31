/*
 * Supplies shared fallback playback state and metadata that callers substitute when no real value
 * is available.
 */
package com.brirevio.manager;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public final class PlaybackDefaults {

    private static final PlaybackStateCompat EMPTY_PLAYBACK_STATE = new PlaybackStateCompat.Builder().setState(0, 0, 0.0f).build();

    /**
     * Built once, holding only media ID and duration entries with blank and zero values; every
     * call returns this same object.
     */
    private static final MediaMetadataCompat EMPTY_METADATA = new MediaMetadataCompat.Builder()
            .putString("android.media.metadata.MEDIA_ID", "")
            .putLong("android.media.metadata.DURATION", 0)
            .build();


    public static final PlaybackStateCompat getEmptyPlaybackState() {
        return EMPTY_PLAYBACK_STATE;
    }

    public static final MediaMetadataCompat getEmptyMetadata() {
        return EMPTY_METADATA;
    }

}
