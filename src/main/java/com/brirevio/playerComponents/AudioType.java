/*
 * Tags media items with an AudioKind so that live, clip, digital and interactive audio can be told
 * apart. The companion builds extras bundles that hold the kind's ordinal under "audio_type".
 * isClipFor reads the metadata back through MediaExtensionsKt to check whether a given media ID is
 * loaded as a clip.
 */
package com.brirevio.playerComponents;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import com.brirevio.util.extensions.MediaExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AudioType implements e.k.b.c_2.a, e.k.b.c_2.c_3 {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Kinds are stored by ordinal rather than name, and CLIP is 1. Reordering or inserting
     * constants changes the numbers in new bundles and breaks matching against bundles already
     * built.
     */
    public enum AudioKind {
        LIVE,
        CLIP,
        DIGITAL,
        AD,
        INTERACTIVE
    }

    public static final class Companion {
        private Companion() {
        }

        private final Bundle createBundle(AudioKind audioKind) {
            Bundle bundle = new Bundle();
            bundle.putInt("audio_type", audioKind.ordinal());
            return bundle;
        }

        public final boolean isClipFor(MediaMetadataCompat mediaMetadataCompat, int mediaId) {
            // The result is true only when the metadata, its description and a non-empty media ID
            // exist, MediaExtensionsKt.getMediaId yields mediaId, and the stored audio type equals
            // CLIP's ordinal. For example, ID 42 tagged with clipExtras matches 42 but not 43.
            if (mediaMetadataCompat != null && mediaMetadataCompat.getDescription() != null) {
                MediaDescriptionCompat description = mediaMetadataCompat.getDescription();
                Intrinsics.checkNotNullExpressionValue(description, "metadata.description");
                if (!TextUtils.isEmpty(description.getMediaId())) {
                    Integer currentMediaId = MediaExtensionsKt.getMediaId(mediaMetadataCompat);
                    if (currentMediaId == null || currentMediaId.intValue() != mediaId || MediaExtensionsKt.getAudioType(mediaMetadataCompat) != AudioKind.CLIP.ordinal()) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }

        public final Bundle clipExtras() {
            return createBundle(AudioKind.CLIP);
        }

        public final Bundle digitalExtras() {
            return createBundle(AudioKind.DIGITAL);
        }

        public final Bundle interactiveExtras() {
            return createBundle(AudioKind.INTERACTIVE);
        }

        public final Bundle liveExtras() {
            return createBundle(AudioKind.LIVE);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
