/*
 * Singleton that lets UI code watch and control an activity's media session through static, shared
 * state. registerCallback takes the activity's MediaControllerCompat, passes a ControllerCallback
 * to its j(), and keeps weak references to both. pause and isPlayingStation read the controller
 * through that reference, and unregisterCallback passes the callback to m(). Because the
 * references are weak, any read may find null, and each method then does nothing or returns false.
 * The listener receives the station id parsed from the current media id and the new state's j().
 */
package com.brirevio.playerComponents;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.fragment.app.FragmentActivity;

import com.brirevio.util.extensions.MediaExtensionsKt;

import j.q0.m_2;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerController {

    public static final PlayerController INSTANCE = new PlayerController();
    /**
     * Only the latest registration is remembered; a second registerCallback overwrites both
     * references.
     */
    private static WeakReference<ControllerCallback> callbackRef = null;

    private static WeakReference<MediaControllerCompat> controllerRef = null;

    private PlayerController() {
    }

    public final boolean isPlayingStation(String stationId) {
        MediaControllerCompat currentController;
        PlaybackStateCompat playbackState;
        MediaMetadataCompat metadata;
        MediaDescriptionCompat desc;

        // Returns true only when stationId equals the current metadata's media id and the playback
        // state's j() equals STATE_PLAYING. A missing controller, metadata, description or state
        // gives false, and a null stationId returns false before any lookup.
        if(stationId != null) {
            return Intrinsics.areEqual(stationId,
                    (controllerRef != null && (currentController = controllerRef.get()) != null && (metadata = currentController.getMetadata()) != null && (desc = metadata.getDescription()) != null) ?
                            desc.getMediaId() :
                            null
            ) &&
            controllerRef != null &&
            ((currentController = controllerRef.get()) != null) &&
            ((playbackState = currentController.getPlaybackState()) != null && playbackState.getState() == PlaybackStateCompat.STATE_PLAYING);
        }
        return false;
    }

    public final void pause() {
        MediaControllerCompat controllerCompat = null;
        if (controllerRef != null) {
            controllerCompat = controllerRef.get();
        }
        if (controllerCompat != null) {
            MediaExtensionsKt.tryPause(controllerCompat);
        }
    }


    /**
     * ControllerCallback holds the Kotlin function only weakly, so the caller must keep its own
     * strong reference or the function can be collected and stop being called.
     */
    public final void registerCallback(FragmentActivity activity, Function2<? super Integer, ? super Integer, Unit> callback) {
        MediaControllerCompat controllerCompat;
        if ((controllerCompat = MediaControllerCompat.getMediaController(activity)) != null) {
            ControllerCallback controllerCallback = new ControllerCallback(new WeakReference(callback));
            controllerCompat.registerCallback(controllerCallback);
            callbackRef = new WeakReference(controllerCallback);
            Unit unit = Unit.INSTANCE;
        } else {
            controllerCompat = null;
        }
        // controllerRef is replaced even when the activity has no controller, wrapping null, so
        // later calls find no controller instead of an older one.
        controllerRef = new WeakReference(controllerCompat);
    }

    /**
     * Unlike registerCallback, this stores nothing. The caller gets the controller, or null when
     * the activity has none, and unregisterCallback will not remove mediaCallback.
     */
    public final MediaControllerCompat attachMediaCallback(FragmentActivity activity, MediaControllerCompat.Callback mediaCallback) {
        MediaControllerCompat controllerCompat = null;
        if ((controllerCompat = MediaControllerCompat.getMediaController(activity)) != null) {
            controllerCompat.registerCallback(mediaCallback);
        }

        return controllerCompat;
    }

    public final void unregisterCallback() {
        MediaControllerCompat controllerCompat;

        ControllerCallback controllerCallback;

        // callbackRef is cleared only while the callback is still reachable. controllerRef is
        // kept, so pause and isPlayingStation keep working after unregistering.
        if (callbackRef != null && (controllerCallback = callbackRef.get()) != null) {
            if (controllerRef != null && (controllerCompat = controllerRef.get()) != null) {
                controllerCompat.unregisterCallback(controllerCallback);

            }
            callbackRef = null;
        }
    }

    /**
     * A static nested class that holds the listener through a WeakReference, so it does not keep
     * the listener alive.
     */
    private static final class ControllerCallback extends MediaControllerCompat.Callback {
        private final WeakReference<Function2<Integer, Integer, Unit>> callback;

        public ControllerCallback(WeakReference<Function2<Integer, Integer, Unit>> callback) {
            super();
            this.callback = callback;
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            WeakReference<MediaControllerCompat> ctrl = PlayerController.controllerRef;
            MediaControllerCompat controllerCompat;

            MediaMetadataCompat metadata;

            MediaDescriptionCompat mediaDescriptionCompat;

            String mediaId;

            Integer stationId;

            if (ctrl != null && (controllerCompat = ctrl.get()) != null && (metadata = controllerCompat.getMetadata()) != null) {
                mediaDescriptionCompat = metadata.getDescription();
            } else {
                mediaDescriptionCompat = null;
            }
            if (mediaDescriptionCompat != null && (mediaId = mediaDescriptionCompat.getMediaId()) != null) {
                // The Integer from m_2.n(mediaId) becomes the station id; if it is null, or there
                // is no media id, the listener is not called.
                stationId = m_2.n(mediaId);
            } else {
                stationId = null;
            }
            if (stationId != null && state != null) {
                Function2<Integer, Integer, Unit> callbackFn = this.callback.get();
                if (callbackFn != null) {
                    // Nothing is sent if the listener has been collected; otherwise it gets the
                    // parsed id and the new state's j().
                    callbackFn.invoke(stationId, state.getState());
                }
            }
        }
    }
}
