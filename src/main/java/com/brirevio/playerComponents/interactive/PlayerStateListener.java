/*
 * Receives player state changes as int codes, along with mute toggles.
 */
package com.brirevio.playerComponents.interactive;

public interface PlayerStateListener {
    void onStateChanged(int newState);

    void setMuted(boolean mute);

    /** The interactive queue moved to another item; listeners that show no queue ignore it. */
    default void onIndexChanged(int index) {
    }
}
