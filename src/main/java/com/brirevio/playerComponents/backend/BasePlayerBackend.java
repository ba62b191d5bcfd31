/*
 * Common base of the player backends PlaybackManager switches between (ExoMediaPlayer for
 * ExoPlayer streams, TritonPlayerBackend for Triton mounts): it keeps the context and the owning
 * PlayerCore, and gives the values PlaybackManager reads from any backend (error code, playback
 * rate, underlying media player) a default that a backend overrides when it has one.
 */
package com.brirevio.playerComponents.backend;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirevio.playerComponents.interactive.PlayerCore;

public abstract class BasePlayerBackend implements MediaPlayer2 {
    protected final Context context;
    protected final PlayerCore playback;

    public BasePlayerBackend(@NonNull Context context, @NonNull PlayerCore playback) {
        this.context = context;
        this.playback = playback;
    }

    /** The backend's last error code, or null while it has none. */
    @Nullable
    public Integer getErrorCode() {
        return null;
    }

    public float getPlaybackRate() {
        return getPlaybackSpeed();
    }

    /** The Triton media player behind the backend, or null for backends without one. */
    @Nullable
    public app.player.BasePlayer getMediaPlayer() {
        return null;
    }

    @Override
    public com.google.android.gms.cast.MediaQueueItem getCastSession() {
        return MediaPlayer2.DefaultImpls.getCastSession(this);
    }
}
