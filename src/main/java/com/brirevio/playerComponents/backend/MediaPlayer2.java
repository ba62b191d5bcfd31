/*
 * Declares the operations a playback backend must provide: preparing and playing media, editing a
 * queue of MediaSessionCompat queue items, seeking, speed and mute control, and reporting
 * position, duration, state and a cast session. DefaultImpls supplies static helpers for play's
 * default argument and a default getCastSession.
 */
package com.brirevio.playerComponents.backend;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.gms.cast.MediaQueueItem;

/**
 * Interface class for implementing your desired media player
 */
public interface MediaPlayer2 {
    void prepareFromQueueItem(@NonNull MediaSessionCompat.QueueItem queueItem);
    void play(@Nullable MediaMetadataCompat metadata);
    void pause();
    void stop();
    void release();
    void addFirstQueueItem(@NonNull MediaSessionCompat.QueueItem queueItem);
    void addQueueItem(@NonNull MediaSessionCompat.QueueItem queueItem);
    void removeFirstQueueItem();
    void removeLastQueueItem();

    /**
     * Replace the whole media source to be played few right away.
     *
     * @param queueItem Queue item to run now
     */
    void replaceQueue(@NonNull MediaSessionCompat.QueueItem queueItem);
    void setMuted(boolean flag);
    void seekTo(long position);
    void seekToStart(long position);
    void seekRelative(long position);
    void skipToQueueItem(@NonNull MediaSessionCompat.QueueItem queueItem);
    float getPlaybackSpeed();
    void setPlaybackSpeed(app.player.BasePlayer.PlaybackRate playbackRate);
    long getCurrentPosition();
    long getDuration();
    int getState();
    MediaQueueItem getCastSession();

    static final class DefaultImpls {
        /**
         * Bit 1 of defaultsMask means the caller omitted metadata, so it is replaced with null before play
         * runs. A non-null marker is rejected with an exception first. For example, defaultsMask = 1 always
         * plays with null metadata.
         */
        public static void play(MediaPlayer2 receiver, MediaMetadataCompat metadata, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: play");
            }
            if ((defaultsMask & 1) != 0) {
                metadata = null;
            }
            receiver.play(metadata);
        }

        /**
         * Backends without casting can rely on this null result.
         */
        public static MediaQueueItem getCastSession(MediaPlayer2 receiver) {
            return null;
        }
    }
}
