/*
 * Defines a player contract following the shape of Android's MediaPlayer, plus skip(), a started
 * callback and a metadata callback, with one single-method listener interface per event. Each
 * callback receives the player that raised it, so one listener can serve several players.
 */
package com.brirevio.library.audio;

import android.content.Context;

import com.brirevio.library.containers.Metadata;

import java.io.IOException;

public interface MediaPlayerInterface {

    int getAudioSessionId();

    int getCurrentPosition();

    int getDuration();

    boolean isLooping();

    boolean isPlaying();

    void pause();

    void prepare() throws IllegalStateException;

    void prepareAsync();

    void release();

    void reset();

    void setAudioSessionId(int sessionId);

    void setAudioStreamType(int streamtype);

    void setDataSource(String path) throws IllegalArgumentException, IOException;

    void setLooping(boolean looping);

    void setNextMediaPlayer(MediaPlayerInterface next);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);
 
    void setOnMetadataListener(OnMetadataListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    /**
     * Fired when playback of an item has actually begun, after start() or after moving to a new
     * item.
     */
    void setOnStartedListener(OnStartedListener listener);

    void setUserAgent(String userAgent);

    void setVolume(float left, float right);

    void setWakeMode(Context context, int mode);

    /**
     * Returns whether the skip was allowed; InteractiveQueuePlayer returns false when the current
     * track forbids skipping.
     */
    boolean skip();

    void start();

    void stop();

    public interface OnBufferingUpdateListener {

        void onBufferingUpdate(MediaPlayerInterface mp, int percent);
    }

    public interface OnCompletionListener {

        void onCompletion(MediaPlayerInterface mp);
    }

    public interface OnErrorListener {

        void onError(MediaPlayerInterface mp, int what, int extra);
    }

    public interface OnInfoListener {

        void onInfo(MediaPlayerInterface mp, int what, int extra);
    }

    /**
     * Receives the metadata of each item as it starts playing.
     */
    public interface OnMetadataListener {

        void onMetadata(MediaPlayerInterface mp, Metadata metadata);
    }

    public interface OnPreparedListener {

        void onPrepared(MediaPlayerInterface mp);
    }

    public interface OnStartedListener {

        void onStarted(MediaPlayerInterface mp);
    }
}
