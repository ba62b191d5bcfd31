/*
 * Keeps one shared controller that talks to a media browser service and republishes its playback
 * state, metadata and connection status through three MutableLiveData holders. The constructor gives each holder
 * a starting value, then creates the browser with a ConnectionCallback and calls its a method.
 * When ConnectionCallback.onConnected runs, it builds a MediaControllerCompat from the browser's session token
 * and attaches a ControllerCallback, which then forwards state and metadata changes into the
 * fields and holders. Transport controls are available only after that point.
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

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MediaPlayerController {

    public static final Companion Companion = new Companion(null);
    /**
     * Null until Companion.getInstance first creates the controller; volatile so that the unlocked
     * read in getInstance sees a fully built object.
     */
    private static volatile MediaPlayerController instance;
    private final ConnectionCallback connectionCallback;
    /**
     * These hold the raw latest values from ControllerCallback; unlike the holders they can be
     * null, because the callbacks store the incoming value unchanged.
     */
    private MediaMetadataCompat metadata;
    private MediaControllerCompat mediaController;
    private final MediaBrowserCompat mediaBrowser;
    private PlaybackStateCompat playbackState;
    private final MutableLiveData<MediaMetadataCompat> metadataLiveData;
    private final MutableLiveData<PlaybackStateCompat> playbackStateLiveData;
    /**
     * Initialized at its declaration, so it already exists when the constructor body passes false
     * to its postValue method.
     */
    private final MutableLiveData<Boolean> isConnectedLiveData = new MutableLiveData();

    public static final MediaPlayerController getInstance() {
        return instance;
    }

    /** The shared controller, made on the first call; Kotlin callers reach the companion's lookup here. */
    public static MediaPlayerController getInstance(Context context, ComponentName serviceComponent) {
        return Companion.getInstance(context, serviceComponent);
    }

    public static final void setInstance(MediaPlayerController mediaPlayerController) {
        instance = mediaPlayerController;
    }


    public MediaPlayerController(Context context, ComponentName serviceComponent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(serviceComponent, "serviceComponent");

        MutableLiveData<Boolean> isConnectedLiveData = this.isConnectedLiveData;
        isConnectedLiveData.postValue(false);
        Unit unit = Unit.INSTANCE;


        MutableLiveData<PlaybackStateCompat> playbackStateLiveData = new MutableLiveData<>();
        playbackStateLiveData.postValue(PlaybackDefaults.getEmptyPlaybackState());
        this.playbackStateLiveData = playbackStateLiveData;

        MutableLiveData<MediaMetadataCompat> metadataLiveData = new MutableLiveData<>();
        metadataLiveData.postValue(PlaybackDefaults.getEmptyMetadata());
        this.metadataLiveData = metadataLiveData;

        this.connectionCallback = new ConnectionCallback(context);
        MediaBrowserCompat mediaBrowser = new MediaBrowserCompat(context, serviceComponent, this.connectionCallback, null);
        mediaBrowser.connect();
        this.mediaBrowser = mediaBrowser;
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 2 of defaultsMask swaps in a component for PlayerService, replacing whatever was
         * passed, and the marker argument is ignored. For example, mask 2 with any componentName
         * targets PlayerService, while mask 0 keeps the given component.
         */
        public static MediaPlayerController create(Companion companion, Context context, ComponentName componentName, int defaultsMask, Object marker) {
            if ((defaultsMask & 2) != 0) {
                componentName = new ComponentName(context, PlayerService.class);
            }
            return companion.getInstance(context, componentName);
        }

        /**
         * Same double-checked pattern: the second read inside the lock on this companion prevents
         * two instances, and the arguments of every call after the first are ignored.
         */
        public final MediaPlayerController getInstance(Context context, ComponentName serviceComponent) {
            MediaPlayerController.Companion companion;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(serviceComponent, "serviceComponent");
            MediaPlayerController mediaPlayerController = MediaPlayerController.getInstance();
            if (mediaPlayerController == null) {
                companion = this;
                synchronized (companion) {
                    mediaPlayerController = MediaPlayerController.getInstance();
                    if (mediaPlayerController == null) {
                        mediaPlayerController = new MediaPlayerController(context, serviceComponent);
                        MediaPlayerController.setInstance(mediaPlayerController);
                    }
                }
            }
            return mediaPlayerController;
        }
    }


    private final class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        private final Context context;

        public ConnectionCallback(Context context) {
            super();
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        @Override
        public void onConnected() {
            MediaControllerCompat mediaControllerCompat = new MediaControllerCompat(context, MediaPlayerController.this.mediaBrowser.getSessionToken());
            mediaControllerCompat.registerCallback(new ControllerCallback());
            Unit unit = Unit.INSTANCE;
            MediaPlayerController.this.mediaController = mediaControllerCompat;
            MediaPlayerController.this.getIsConnectedLiveData().postValue(true);
        }
        /**
         * A failed or suspended connection sets the holder to false; the controller stored by onConnected stays in
         * place, so getTransportControls still returns it afterwards.
         */
        @Override
        public void onConnectionFailed() {
            MediaPlayerController.this.getIsConnectedLiveData().postValue(false);
        }
        @Override
        public void onConnectionSuspended() {
            MediaPlayerController.this.getIsConnectedLiveData().postValue(false);
        }
    }

    private final class ControllerCallback extends MediaControllerCompat.Callback
    {
        public ControllerCallback(){}
        @Override
        public void onSessionDestroyed() {
            MediaPlayerController.this.connectionCallback.onConnectionSuspended();
        }
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            MediaPlayerController.this.getPlaybackStateLiveData().setValue(state != null ? state : PlaybackDefaults.getEmptyPlaybackState());
            MediaPlayerController.this.setPlaybackState(state);
        }
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            MediaPlayerController.this.setMetadata(metadata);
            MediaPlayerController.this.getMetadataLiveData().setValue(metadata != null ? metadata : PlaybackDefaults.getEmptyMetadata());
        }
        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
        }
    }

    /**
     * Each getStateAt method returns the constant at that index of e_2.values(), so index 4 needs
     * at least five constants.
     */
    public final e.j.b.c_2.e_2 getStateAt0() {
        return e.j.b.c_2.e_2.values()[0];
    }
    public final e.j.b.c_2.e_2 getStateAt1() {
        return e.j.b.c_2.e_2.values()[1];
    }
    public final e.j.b.c_2.e_2 getStateAt2() {
        return e.j.b.c_2.e_2.values()[2];
    }
    public final e.j.b.c_2.e_2 getStateAt3() {
        return e.j.b.c_2.e_2.values()[3];
    }

    public final e.j.b.c_2.e_2 getStateAt4() {
        return e.j.b.c_2.e_2.values()[4];
    }

    public final MediaMetadataCompat getMetadata() {
        return this.metadata;
    }

    public final PlaybackStateCompat getPlaybackState() {
        return this.playbackState;
    }

    public final MutableLiveData<MediaMetadataCompat> getMetadataLiveData() {
        return this.metadataLiveData;
    }

    public final MutableLiveData<PlaybackStateCompat> getPlaybackStateLiveData() {
        return this.playbackStateLiveData;
    }

    /**
     * Returns null until ConnectionCallback.a has stored a controller; callers must check for null
     * before issuing commands.
     */
    public final MediaControllerCompat.TransportControls getTransportControls() {
        MediaControllerCompat mediaControllerCompat = this.mediaController;
        if (mediaControllerCompat != null) {
            return mediaControllerCompat.getTransportControls();
        }
        return null;
    }

    public final MutableLiveData<Boolean> getIsConnectedLiveData() {
        return this.isConnectedLiveData;
    }

    public final void setMetadata(MediaMetadataCompat mediaMetadataCompat) {
        this.metadata = mediaMetadataCompat;
    }

    public final void setPlaybackState(PlaybackStateCompat playbackStateCompat) {
        this.playbackState = playbackStateCompat;
    }
}
