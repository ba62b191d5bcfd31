/*
 * Keeps process-wide weak references to the activity's MediaControllerCompat and a registered
 * playback callback, and turns playback state changes into (media ID, state) calls on a caller's
 * function. register must run before stopPlayback or unregister can act. Until then, or after the
 * referents are collected, both do nothing. All state sits in static fields, so a second register
 * replaces the stored references.
 */
package com.brirevio.playerComponents;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;

public final class MediaControllerHolder {
    private static WeakReference<PlaybackStateCallback> callbackRef;
    private static WeakReference<MediaControllerCompat> controllerRef;
    public static final MediaControllerHolder INSTANCE = new MediaControllerHolder();

    private MediaControllerHolder() {
    }

    private static final class PlaybackStateCallback extends MediaControllerCompat.Callback {
        /**
         * The function is held weakly, so the caller must keep its own strong reference to it.
         * Once it is collected, state changes are dropped without error.
         */
        private final WeakReference<Function2<Integer, Integer, Unit>> callbackRef;

        public PlaybackStateCallback(WeakReference<Function2<Integer, Integer, Unit>> callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.callbackRef = callback;
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
            MediaControllerCompat mediaControllerCompat;
            MediaMetadataCompat metadata;
            MediaDescriptionCompat description;
            String mediaId;
            super.onPlaybackStateChanged(playbackStateCompat);
            // The controller is looked up through the holder rather than taken from the event, so
            // this uses whichever controller register stored last.
            WeakReference reference = MediaControllerHolder.access$getControllerRef$s851157313(MediaControllerHolder.INSTANCE);
            Integer numericMediaId = null;
            if (reference != null && (mediaControllerCompat = (MediaControllerCompat) reference.get()) != null
                    && (metadata = mediaControllerCompat.getMetadata()) != null
                    && (description = metadata.getDescription()) != null
                    && (mediaId = description.getMediaId()) != null) {
                // The media ID must parse as an int, and an ID such as "abc" gives null and
                // suppresses the callback. A missing controller, metadata, description or state
                // suppresses it too.
                numericMediaId = StringsKt.toIntOrNull(mediaId);
            }
            if (numericMediaId != null && playbackStateCompat != null) {
                Function2<Integer, Integer, Unit> callback = this.callbackRef.get();
                if (callback != null) {
                    Unit result = callback.invoke(numericMediaId, Integer.valueOf(playbackStateCompat.getState()));
                }
            }
        }
    }

    public static final WeakReference access$getControllerRef$s851157313(MediaControllerHolder mediaControllerHolder) {
        return controllerRef;
    }

    public final void register(FragmentActivity activity, Function2<? super Integer, ? super Integer, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // When the activity has no controller, callback registration is skipped and controllerRef
        // then wraps null, so later stopPlayback calls do nothing.
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        if (controller != null) {
            PlaybackStateCallback playbackStateCallback = new PlaybackStateCallback(new WeakReference(callback));
            controller.registerCallback(playbackStateCallback);
            callbackRef = new WeakReference<>(playbackStateCallback);
            Unit unit = Unit.INSTANCE;
        } else {
            controller = null;
        }
        controllerRef = new WeakReference<>(controller);
    }

    public final void stopPlayback() {
        WeakReference<MediaControllerCompat> weakReference = controllerRef;
        if (weakReference != null) {
            MediaControllerCompat mediaControllerCompat = weakReference.get();
            if (mediaControllerCompat != null) {
                MediaControllerCompat.TransportControls controls = mediaControllerCompat.getTransportControls();
                if (controls != null) {
                    // Reached only while the weakly held controller is still alive and returns
                    // transport controls.
                    controls.pause();
                }
            }
        }
    }

    public final void unregister() {
        WeakReference<PlaybackStateCallback> weakReference = callbackRef;
        if (weakReference != null) {
            PlaybackStateCallback playbackStateCallback = weakReference.get();
            if (playbackStateCallback != null) {
                WeakReference<MediaControllerCompat> weakReference2 = controllerRef;
                if (weakReference2 != null) {
                    MediaControllerCompat mediaControllerCompat = weakReference2.get();
                    if (mediaControllerCompat != null) {
                        mediaControllerCompat.unregisterCallback(playbackStateCallback);
                    }
                }
                // callbackRef is cleared only when the callback was still reachable. controllerRef
                // is left as it is, so stopPlayback keeps working after unregister.
                callbackRef = null;
            }
        }
    }
}
