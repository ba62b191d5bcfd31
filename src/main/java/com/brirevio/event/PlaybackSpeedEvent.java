/*
 * Immutable event carrying a BasePlayer.PlaybackRate, set once and read through getPlaybackSpeed.
 */
package com.brirevio.event;

import app.player.BasePlayer;

public final class PlaybackSpeedEvent extends BaseEvent {

    private final BasePlayer.PlaybackRate playbackSpeed;

    public PlaybackSpeedEvent(BasePlayer.PlaybackRate playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public final BasePlayer.PlaybackRate getPlaybackSpeed() {
        return this.playbackSpeed;
    }
}
