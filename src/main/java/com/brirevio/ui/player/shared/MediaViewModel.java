/*
 * Base for view models that react to media session and network changes and send transport
 * commands. initialize registers three observer fields: two on the session manager's metadata and
 * playback streams, one on the shared connection stream. onCleared removes the same instances, so
 * observers are active only from initialize until clearing. Subclasses receive updates through the
 * three abstract hooks. They drive playback through the protected helpers, each of which fetches
 * the transport controls anew and does nothing when none are returned.
 */
package com.brirevio.ui.player.shared;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;

import com.brirevio.manager.MediaPlayerController;
import com.brirevio.util.NetworkStateUtils;
import com.brirevio.util.extensions.ViewModelExtensions;

/** A view model which monitors media states such as playback status or active metadata. */
public abstract class MediaViewModel extends AndroidViewModel {
    /**
     * Drops null playback states, so onPlaybackStateChanged never receives null from this
     * observer.
     */
    @NonNull private final Observer<PlaybackStateCompat> playbackStateObserver = new Observer<PlaybackStateCompat>() {
        @Override
        public final void onChanged(PlaybackStateCompat playbackStateCompat) {
            if (playbackStateCompat != null) {
                onPlaybackStateChanged(playbackStateCompat);
            }
        }
    };
    /**
     * As with playback, null metadata never reaches onMetadataChanged.
     */
    @NonNull private final Observer<MediaMetadataCompat> metadataObserver = new Observer<MediaMetadataCompat>() {
        @Override
        public final void onChanged(MediaMetadataCompat metadataCompat) {
            if (metadataCompat != null) {
                onMetadataChanged(metadataCompat);
            }
        }
    };
    /**
     * Unlike the other two observers this one passes null through, so onConnectionChanged has to
     * handle a null Boolean.
     */
    @NonNull private final Observer<Boolean> connectionObserver = new Observer<Boolean>() {
        @Override
        public final void onChanged(Boolean isConnected) {
            onConnectionChanged(isConnected);
        }
    };

    public MediaViewModel(@NonNull Application app) {
        super(app);
    }

    /**
     * The observers are kept in final fields so that unregisterObservers can pass exactly the
     * instances registered here.
     */
    private void registerObservers() {
        final MediaPlayerController c = ViewModelExtensions.getViewModelMediaConnectionManagerOf(this);
        c.getMetadataLiveData().observeForever(metadataObserver);
        c.getPlaybackStateLiveData().observeForever(playbackStateObserver);

        NetworkStateUtils.companion.getConnectedLiveData().observeForever(connectionObserver);
    }

    private void unregisterObservers() {
        final MediaPlayerController c = ViewModelExtensions.getViewModelMediaConnectionManagerOf(this);
        c.getMetadataLiveData().removeObserver(metadataObserver);
        c.getPlaybackStateLiveData().removeObserver(playbackStateObserver);

        NetworkStateUtils.companion.getConnectedLiveData().removeObserver(connectionObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Removing the observers here stops the manager and connection streams from calling into a
        // cleared view model.
        unregisterObservers();
    }

    @Nullable
    protected final MediaControllerCompat.TransportControls getController() {
        // Looked up on every call rather than cached, so a controller that becomes available later
        // is picked up; may be null.
        return ViewModelExtensions.getViewModelMediaConnectionManagerOf(this).getTransportControls();
    }

    /** Called when the network connection state changes. */
    protected abstract void onConnectionChanged(@Nullable Boolean isConnected);

    /** Called when the active metadata changes. */
    protected abstract void onMetadataChanged(@Nullable MediaMetadataCompat metadataCompat);

    /** Called when the playback state changes. */
    protected abstract void onPlaybackStateChanged(@Nullable PlaybackStateCompat playbackStateCompat);

    /** Registers the media and connection observers. */
    public void initialize(@Nullable Bundle arguments) {
        // arguments is not used here; a subclass that overrides initialize without calling super
        // never registers any observer.
        registerObservers();
    }

    /**
     * Like the other transport helpers, when getController returns null the command is dropped
     * without error.
     */
    protected final void play() {
        final MediaControllerCompat.TransportControls controller = getController();
        if (controller == null) {
            return;
        }

        controller.play();
    }

    protected final void pause() {
        final MediaControllerCompat.TransportControls controller = getController();
        if (controller == null) {
            return;
        }

        controller.pause();
    }

    protected final void sendCommand(@NonNull String command, @Nullable Bundle parameters) {
        final MediaControllerCompat.TransportControls controller = getController();
        if (controller == null) {
            return;
        }

        // command and parameters are passed to the controller unchanged.
        controller.sendCustomAction(command, parameters);
    }

    protected final void skipToNext() {
        final MediaControllerCompat.TransportControls controller = getController();
        if (controller == null) {
            return;
        }

        controller.skipToNext();
    }

    protected final void skipToPrevious() {
        final MediaControllerCompat.TransportControls controller = getController();
        if (controller == null) {
            return;
        }

        controller.skipToPrevious();
    }

    protected final void stop() {
        final MediaControllerCompat.TransportControls controller = getController();
        if (controller == null) {
            return;
        }

        controller.stop();
    }
}
