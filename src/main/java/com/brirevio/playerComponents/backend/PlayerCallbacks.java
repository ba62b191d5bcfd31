package com.brirevio.playerComponents.backend;

import com.brirevio.playerComponents.metadata.RadioMetadata;

import e.e.a.c.i_2;

/**
 * Interface for callbacks from the internal exoplayer backend
 */
public interface PlayerCallbacks {
    /**
     * Event to destructure backend player callback to the state channel
     * @param isPlaying state of player
     * @param state playback state of player
     */
    void onPlayerStateChanged(boolean isPlaying, int state);

    /**
     * Event to destructor backend player callback with error
     * @param exoPlaybackException error from Exoplayer
     */
    void onPlayerError(i_2 exoPlaybackException);

    /**
     * Event with the track metadata parsed from the stream
     * @param radioMetadata parsed metadata
     */
    void onTrackMetadata(RadioMetadata radioMetadata);
}
