/*
 * Implements a playback backend on a player object built by PlayerInitializer and reached through
 * getPlayer. Every queue edit updates a local list of items and then hands the player a media
 * source rebuilt from the whole list. replaceQueue instead installs a source built by
 * toHlsMediaSource for one item. State changes and errors arrive through PlayerListenerImpl, and
 * in-stream metadata through metadataOutput; both forward them to the PlayerCallbacks given to the
 * constructor. getState and the listener share toPlaybackState, so polled and pushed states use
 * the same codes.
 */
package com.brirevio.playerComponents.backend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.brirevio.logging.Logger;
import com.brirevio.playerComponents.interactive.PlayerCore;
import com.brirevio.playerComponents.metadata.RadioMetadata;
import com.brirevio.util.NetworkConfig;
import com.brirevio.util.extensions.MediaExtensionsKt;

import e.e.a.c.f0;
import e.e.a.c.i0.h_2;
import e.e.a.c.i_2;
import e.e.a.c.n0.a;
import e.e.a.c.n0.e_2;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.EventLogger;
import e.e.a.c.x;
import e.e.a.c.y;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

import java.util.ArrayList;

public final class ExoMediaPlayer extends BasePlayerBackend {

    /**
     * Holds the player built by PlayerInitializer; getPlayer casts its value to f0 on every call.
     */
    private final Lazy playerDelegate;

    /**
     * Mirrors the items handed to the player; each queue method rebuilds the full source from it,
     * so it must stay in step with what the player holds.
     */
    private final ArrayList<MediaSessionCompat.QueueItem> queue;
    private final ArrayList<RadioMetadata> metadataHistory;
    private final Gson gson;
    private final DefaultDataSourceFactory dataSourceFactory;
    private final h_2 audioAttributes;
    private final y.a playerListener;

    private int queueIndex;

    private final PlayerCallbacks callbacks;

    @Nullable
    @Override
    public Integer getErrorCode() {
        // Returns the b field of the player's current error, or null when there is none.
        i_2 exoError = getPlayer().I();
        if (exoError != null) {
            return exoError.b;
        }

        return null;
    }

    public ExoMediaPlayer(@NonNull Context context, @NonNull PlayerCore playback, @NonNull PlayerCallbacks amperwavePlayerCallbacks) {
        super(context, playback);
        // PlayerInitializer reads audioAttributes and the listener, which are assigned after this
        // line, so the player must not be built before the constructor finishes.
        this.playerDelegate = kotlin.LazyKt.lazy(new PlayerInitializer(context));
        this.callbacks = amperwavePlayerCallbacks;
        this.queue = new ArrayList<>();
        this.metadataHistory = new ArrayList<>();
        this.gson = new Gson();
        // The user agent comes from NetworkConfig; every source built from the queue shares this
        // factory.
        this.dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, NetworkConfig.INSTANCE.getUserAgent()), null);
        this.audioAttributes = new h_2.b_2().b(2).c(1).a();
        this.playerListener = new PlayerListenerImpl();
    }

    private final f0 getPlayer() {
        return (f0) playerDelegate.getValue();
    }

    public final PlayerCallbacks getCallbacks() {
        return this.callbacks;
    }

    public float getPlaybackSpeed() {
        return getPlayer().J().b;
    }

    public void seekTo(long position) {
        getPlayer().seekTo(position);
    }

    public void seekRelative(long position) {
        getPlayer().seekTo(getPlayer().getCurrentPosition() + position);
    }

    public long getCurrentPosition() {
        return getPlayer().getCurrentPosition();
    }

    public long getDuration() {
        return getPlayer().F();
    }

    public int getState() {
        return toPlaybackState(getPlayer().H(), getPlayer().K());
    }

    public void seekToStart(long position) {
        seekRelative(position);
    }

    public void removeFirstQueueItem() {
        // The empty check keeps remove(0) from throwing on an empty list.
        if (!queue.isEmpty()) {
            queue.remove(0);
            getPlayer().N(MediaExtensionsKt.toMediaSource(this.queue, dataSourceFactory));
        }
    }

    public void addFirstQueueItem(@NonNull MediaSessionCompat.QueueItem queueItem) {
        queue.add(0, queueItem);
        getPlayer().N(MediaExtensionsKt.toMediaSource(this.queue, dataSourceFactory));
    }

    public void replaceQueue(@NonNull MediaSessionCompat.QueueItem queueItem) {
        queue.clear();
        metadataHistory.clear();
        // The player receives the new source before the item is stored. The queue then holds
        // exactly this item, queueIndex restarts at 0 and earlier metadata history is discarded.
        getPlayer().N(MediaExtensionsKt.toHlsMediaSource(queueItem, dataSourceFactory));
        queue.add(queueItem);
        queueIndex = 0;
    }

    public void play(@Nullable MediaMetadataCompat metadata) {
        getPlayer().U(true);
    }

    public void addQueueItem(@NonNull MediaSessionCompat.QueueItem queueItem) {
        queue.add(queueItem);
        getPlayer().N(MediaExtensionsKt.toMediaSource(queue, dataSourceFactory));
    }

    public void removeLastQueueItem() {
        if (!queue.isEmpty()) {
            queue.remove(CollectionsKt.getLastIndex(queue));
            getPlayer().N(MediaExtensionsKt.toMediaSource(queue, dataSourceFactory));
        }
    }

    public void pause() {
        getPlayer().U(false);
    }

    public app.player.BasePlayer getMediaPlayer() {
        return null;
    }

    public void skipToQueueItem(@NonNull MediaSessionCompat.QueueItem queueItem) {
    }

    public void setPlaybackSpeed(@NonNull app.player.BasePlayer.PlaybackRate playbackSpeed) {
        getPlayer().V(new x(playbackSpeed.getPlaybackSpeedFactor()));

    }

    public void release() {
        getPlayer().P();
    }

    public void stop() {
        getPlayer().Y();
    }

    public void setMuted(boolean flag) {
        // Muting passes 0.2 rather than 0; unmuting passes 1.0.
        getPlayer().X(flag ? 0.2F : 1.0F);
    }

    // Maps the player's ready flag and state to a playback state code
    private final int toPlaybackState(boolean isPlaying, int state) {
        // For example, state 3 with the flag false returns 2, state 3 with it true returns 3, and
        // any state other than 2 or 3 returns 1.
        switch (state) {
            case 2:
                return 6;
            case 3:
                return isPlaying ? 3 : 2;
            default:
                return 1;
        }
    }

    @NonNull
    public final y.a getPlayerListener() {
        return playerListener;
    }

    public void prepareFromQueueItem(@NonNull MediaSessionCompat.QueueItem queueItem) {

    }

    private final e_2 metadataOutput = new e_2() {
        public void n(a metadata) {
            int metadataLen = metadata.b();

            for (int i = 0; i < metadataLen; ++i) {
                a.b_2 entry = metadata.a(i);
                // Only entries of this one type are read and the others are skipped; each parsable
                // entry produces its own callback.
                if (entry instanceof e.e.a.c.n0.h.k_2) {
                    byte[] privateData = ((e.e.a.c.n0.h.k_2) entry).d;
                    // The entry's bytes are turned into text and logged before parsing, so
                    // malformed payloads still appear in the debug log.
                    String soundtrack = j.q0.m_2.v(privateData);
                    Logger.INSTANCE.log(android.util.Log.DEBUG, "metadataOutput: " + soundtrack);
                    // Malformed metadata is ignored
                    Object parsed = null;
                    try {
                        parsed = gson.fromJson(soundtrack, RadioMetadata.class);
                    } catch (JsonSyntaxException ignored) {
                    }
                    RadioMetadata radioMetadata = (RadioMetadata) parsed;
                    if (radioMetadata != null) {
                        callbacks.onTrackMetadata(radioMetadata);
                    }
                }
            }

        }
    };


    private final class PlayerInitializer extends Lambda<f0> implements kotlin.jvm.functions.Function0<f0> {
        private final Context context;

        PlayerInitializer(Context context) {
            super(0);
            this.context = context;
        }

        public final f0 invoke() {

            // The new player gets the audio attributes, the state listener and the metadata
            // output, so every callback path runs through this backend.
            final f0 player = e.e.a.c.k_2.b(context);
            player.T(audioAttributes, false);
            player.C(getPlayerListener());
            player.B(new EventLogger());
            player.D(metadataOutput);


            return player;
        }
    }

    public final Gson getGson() {
        return gson;
    }

    private final class PlayerListenerImpl implements y.a {
        public void d(boolean playWhenReady, int playbackState) {
            PlayerCallbacks playerCallbacks = getCallbacks();
            // The callback receives the mapped state code rather than the raw playbackState,
            // together with the unmapped ready flag.
            int state = toPlaybackState(playWhenReady, playbackState);
            playerCallbacks.onPlayerStateChanged(playWhenReady, state);
        }

        public void b(@NonNull i_2 error) {
            getCallbacks().onPlayerError(error);
        }

    }

}
