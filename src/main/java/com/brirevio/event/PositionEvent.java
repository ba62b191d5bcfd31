/*
 * Event carrying one integer position, stored without any range check.
 */
package com.brirevio.event;

public final class PositionEvent extends BaseEvent {
    private final int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }
}
