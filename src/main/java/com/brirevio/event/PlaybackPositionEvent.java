/*
 * Mutable event holding a playback position as a long; it reads 0 until setPosition is called.
 */
package com.brirevio.event;

public final class PlaybackPositionEvent extends BaseEvent {

    private long position;

    public final long getPosition() {
        return this.position;
    }

    public final void setPosition(long position) {
        this.position = position;
    }
}
