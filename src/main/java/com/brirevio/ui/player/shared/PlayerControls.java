package com.brirevio.ui.player.shared;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;

import com.brirevio.ui.shared.events.SingleLiveEvent;

/** Common API and type declarations for player controls. */
public interface PlayerControls {

    /** A stream of playback state changes. */
    @NonNull
    SingleLiveEvent<PlaybackStateCompat> getPlaybackUpdates();

    /** A stream of current playback state. */
    @NonNull
    SingleLiveEvent<PlaybackStateCompat> getPlaybackState();

    /** A stream of dismissal events. */
    @NonNull
    SingleLiveEvent<Void> getDismissEvents();

    /** Dismisses the set of player controls. */
    void dismiss();

    /** Returns a reference to the current state. */
    @NonNull
    TooltipState getState();
}
