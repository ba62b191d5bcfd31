/*
 * The constructor seeds three MutableLiveData holders: connected as FALSE, plus the default playback state and
 * the default metadata. It then creates the browser with a ConnectionCallback and calls the
 * browser's a() method. When ConnectionCallback.a runs, it builds a MediaControllerCompat from the
 * browser's c() result, registers a ControllerCallback on it, and pushes TRUE. Its b and c push
 * FALSE. ControllerCallback keeps the latest raw metadata and playback state in plain fields and
 * pushes them to the holders, using DefaultMediaValues in place of null. Callers get the shared
 * instance through Companion.getInstance, which creates it once and then reuses it.
 */
package com.brirevio.manager;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.MutableLiveData;

import com.brirevio.playerComponents.PlayerService;

import java.util.List;

/**
 * Singleton class that connects to the player service through a MediaBrowserCompat and keeps a
 * MediaController once connected. It exposes the connection state, the metadata and the playback
 * state of the media session as LiveData properties, along with the controller's transport controls.
 */
public final class MediaSessionManager {
    /**
     * volatile, so the unlocked first read in Companion.getInstance sees a fully built object.
     */
    private static volatile MediaSessionManager instance;
    public static final Companion Companion = new Companion();
    private final MediaBrowserCompat browser;
    private final ConnectionCallback connectionCallback;
    private final MutableLiveData<Boolean> connectedLiveData;
    /**
     * Null until ConnectionCallback.a runs, so getTransportControls returns null before then.
     */
    private MediaControllerCompat controller;
    /**
     * These fields, like playbackState below, hold the raw values from ControllerCallback and may
     * be null. The matching holders get DefaultMediaValues from that callback instead of null.
     */
    private MediaMetadataCompat metadata;
    private PlaybackStateCompat playbackState;
    private final MutableLiveData<PlaybackStateCompat> playbackStateLiveData;
    private final MutableLiveData<MediaMetadataCompat> metadataLiveData;

    private final class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        private final Context context;

        public ConnectionCallback(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onConnected() {
            MediaSessionManager mediaSessionManager = MediaSessionManager.this;
            // Each run builds a new controller with a new ControllerCallback and replaces the
            // stored controller.
            final MediaControllerCompat mediaControllerCompat = new MediaControllerCompat(this.context, MediaSessionManager.access$getBrowser$p(mediaSessionManager).getSessionToken());
            mediaControllerCompat.registerCallback(new ControllerCallback());
            MediaSessionManager.setController(mediaSessionManager, mediaControllerCompat);
            // TRUE is pushed only after the controller is stored, so an observer reacting to it
            // can already get a result from getTransportControls.
            MediaSessionManager.this.getConnectedLiveData().postValue(Boolean.TRUE);
        }

        @Override
        public void onConnectionSuspended() {
            MediaSessionManager.this.getConnectedLiveData().postValue(Boolean.FALSE);
        }

        @Override
        public void onConnectionFailed() {
            MediaSessionManager.this.getConnectedLiveData().postValue(Boolean.FALSE);
        }
    }

    private final class ControllerCallback extends MediaControllerCompat.Callback {
        public ControllerCallback() {
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
            MediaSessionManager.this.setMetadata(mediaMetadataCompat);
            // The field keeps the raw value, but the holder gets the default metadata in place of
            // null, so this callback never pushes null.
            MediaSessionManager.this.getMetadataLiveData().setValue(mediaMetadataCompat != null ? mediaMetadataCompat : DefaultMediaValues.getDefaultMetadata());
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
            // Unlike onMetadataChanged, this pushes to the holder before storing the field.
            MediaSessionManager.this.getPlaybackStateLiveData().setValue(playbackStateCompat != null ? playbackStateCompat : DefaultMediaValues.getDefaultPlaybackState());
            MediaSessionManager.this.setPlaybackState(playbackStateCompat);
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> list) {
        }

        @Override
        public void onSessionDestroyed() {
            // Passes the call to ConnectionCallback.onConnectionFailed, so this event also pushes FALSE to the
            // connected holder.
            MediaSessionManager.access$getConnectionCallback$p(MediaSessionManager.this).onConnectionFailed();
        }
    }

    public static final MediaSessionManager getInstance() {
        return instance;
    }

    /** The companion's getInstance with its default service component, under the name Kotlin callers use. */
    public static MediaSessionManager getInstance(Context context) {
        return Companion.getInstance$default(Companion, context, null, 2, null);
    }

    /**
     * These static accessors, along with setController, let the inner callback classes reach
     * private fields and the static instance.
     */
    public static final MediaBrowserCompat access$getBrowser$p(MediaSessionManager mediaSessionManager) {
        return mediaSessionManager.browser;
    }

    public static final ConnectionCallback access$getConnectionCallback$p(MediaSessionManager mediaSessionManager) {
        return mediaSessionManager.connectionCallback;
    }

    public static final void access$setInstance$cp(MediaSessionManager mediaSessionManager) {
        instance = mediaSessionManager;
    }

    public static final void setController(MediaSessionManager mediaSessionManager, MediaControllerCompat mediaControllerCompat) {
        mediaSessionManager.controller = mediaControllerCompat;
    }

    public MediaSessionManager(Context context, ComponentName serviceComponent) {
        MutableLiveData<Boolean> connectedLiveData = new MutableLiveData<>();
        // The holders are seeded before the browser exists, so observers that attach right after
        // construction start from FALSE and the default values.
        connectedLiveData.postValue(Boolean.FALSE);
        this.connectedLiveData = connectedLiveData;
        MutableLiveData<PlaybackStateCompat> playbackStateLiveData = new MutableLiveData<>();
        playbackStateLiveData.postValue(DefaultMediaValues.getDefaultPlaybackState());
        this.playbackStateLiveData = playbackStateLiveData;
        MutableLiveData<MediaMetadataCompat> metadataLiveData = new MutableLiveData<>();
        metadataLiveData.postValue(DefaultMediaValues.getDefaultMetadata());
        this.metadataLiveData = metadataLiveData;
        // The callback is created first because the browser constructor takes it. browser is
        // assigned only after connect() has been called on it.
        this.connectionCallback = new ConnectionCallback(context);
        MediaBrowserCompat mediaBrowserCompat = new MediaBrowserCompat(context, serviceComponent, this.connectionCallback, null);
        mediaBrowserCompat.connect();
        this.browser = mediaBrowserCompat;
    }

    public final e.k.b.c_2.e_2 getFirstState() {
        // Each of these state getters calls values(), which returns a new array of the enum's
        // constants in declaration order, and picks a fixed index from 0 to 4. If the enum has
        // fewer constants than the index needs, the call throws ArrayIndexOutOfBoundsException.
        return e.k.b.c_2.e_2.values()[0];
    }

    public final e.k.b.c_2.e_2 getFourthState() {
        return e.k.b.c_2.e_2.values()[3];
    }

    public final e.k.b.c_2.e_2 getSecondState() {
        return e.k.b.c_2.e_2.values()[1];
    }

    public final e.k.b.c_2.e_2 getThirdState() {
        return e.k.b.c_2.e_2.values()[2];
    }

    public final MediaMetadataCompat getMetadata() {
        return this.metadata;
    }

    public final MutableLiveData<MediaMetadataCompat> getMetadataLiveData() {
        return this.metadataLiveData;
    }

    public final PlaybackStateCompat getPlaybackState() {
        return this.playbackState;
    }

    public final MutableLiveData<PlaybackStateCompat> getPlaybackStateLiveData() {
        return this.playbackStateLiveData;
    }

    public final MediaControllerCompat.TransportControls getTransportControls() {
        MediaControllerCompat mediaControllerCompat = this.controller;
        // Returns null before the first connection, so callers must check the result.
        if (mediaControllerCompat != null) {
            return mediaControllerCompat.getTransportControls();
        }
        return null;
    }

    public final e.k.b.c_2.e_2 getFifthState() {
        return e.k.b.c_2.e_2.values()[4];
    }

    public final MutableLiveData<Boolean> getConnectedLiveData() {
        return this.connectedLiveData;
    }

    public final void setMetadata(MediaMetadataCompat mediaMetadataCompat) {
        this.metadata = mediaMetadataCompat;
    }

    public final void setPlaybackState(PlaybackStateCompat playbackStateCompat) {
        this.playbackState = playbackStateCompat;
    }

    public static final class Companion {
        private Companion() {
        }

        // Falls back to the player service component when bit 2 of the mask is set.
        public static MediaSessionManager getInstance$default(Companion companion, Context context, ComponentName serviceComponent, int defaultsMask, Object marker) {
            // For example, a mask of 2 or 3 has the 2 bit set, so the argument is replaced with
            // PlayerService's component. A mask of 0 or 1 keeps the component that was passed in.
            if ((defaultsMask & 2) != 0) {
                serviceComponent = new ComponentName(context, PlayerService.class);
            }
            return companion.getInstance(context, serviceComponent);
        }

        public final MediaSessionManager getInstance(Context context, ComponentName serviceComponent) {
            MediaSessionManager mediaSessionManager;
            // An unlocked read comes first, then a second read inside synchronized, so concurrent
            // first calls build only one instance. Once an instance exists, the arguments of later
            // calls are ignored, including a different component.
            MediaSessionManager mediaSessionManager2 = MediaSessionManager.getInstance();
            if (mediaSessionManager2 != null) {
                return mediaSessionManager2;
            }
            synchronized (this) {
                mediaSessionManager = MediaSessionManager.getInstance();
                if (mediaSessionManager == null) {
                    mediaSessionManager = new MediaSessionManager(context, serviceComponent);
                    MediaSessionManager.access$setInstance$cp(mediaSessionManager);
                }
            }
            return mediaSessionManager;
        }
    }
}
