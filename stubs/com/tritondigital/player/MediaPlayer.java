/*
 * Stand-in for the Triton Digital player SDK's MediaPlayer (no registry serves it; its streams come from
 * the broadcaster's ad-stitching servers, which are not rebuilt): the base type and its two listeners,
 * for cue points (a_2) and stream metadata (c), which the app's media providers implement. No player
 * of this SDK is made here, so neither listener is called.
 */
package com.tritondigital.player;

import android.os.Bundle;

public abstract class MediaPlayer {
    /** Hears a cue point (song, ad) of the stream. */
    public interface a_2 {
        void a(MediaPlayer player, Bundle cuePoint);
    }

    /** Hears the stream's metadata. */
    public interface c {
        void b(MediaPlayer player, Bundle metadata);
    }
}
