/*
 * Builds Bundles that tag a playlist with its audio kind by storing an AudioType ordinal under
 * "audio_type". The shared bundles instance is the only way to reach the builders, because the
 * PlaylistBundles constructor is private.
 */
package com.brirevio.playerComponents;

import android.os.Bundle;

import app.player.BasePlayer;

public abstract class AudioTypes implements BasePlayer.Listener, BasePlayer.Callback {

    public static final PlaylistBundles bundles = new PlaylistBundles();

    /**
     * The bundle of a digital (exclusive) station, whose items are played as a playlist: audio type
     * 2, the ordinal AudioType.AudioKind gives DIGITAL.
     */
    public static Bundle createBundle() {
        return bundles.exclusiveBundle();
    }

    public final static class PlaylistBundles {
        private PlaylistBundles() {
        }

        private Bundle bundleOf(
                AudioType type) {
            Bundle bundle = new Bundle();
            // The ordinal is stored rather than the name, so reordering the enum changes the
            // stored numbers; for example, CLIP is stored as 1.
            bundle.putInt("audio_type", type.ordinal());
            return bundle;
        }

        public final Bundle liveBundle() {
            return bundleOf(AudioType.LIVE);
        }

        public final Bundle clipBundle() {
            return bundleOf(AudioType.CLIP);
        }

        public final Bundle exclusiveBundle() {
            return bundleOf(AudioType.EXCLUSIVE);
        }

        public final Bundle interactiveBundle() {
            return bundleOf(AudioType.INTERACTIVE);
        }
    }


    /**
     * AD has no matching bundle builder, so only the other four kinds can be produced through
     * bundles.
     */
    public enum AudioType {
        LIVE,
        CLIP,
        EXCLUSIVE,
        AD,
        INTERACTIVE;
    }

}
