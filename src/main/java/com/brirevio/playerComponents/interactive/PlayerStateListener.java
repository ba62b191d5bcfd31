/*
 * Receives player state changes as int codes, along with mute toggles.
 */
package com.brirevio.playerComponents.interactive;

public interface PlayerStateListener {
    void onStateChanged(int newState);

    void setMuted(boolean mute);
}
