/*
 * Immutable event carrying a single int count, set once in the constructor.
 */
package com.brirevio.event;

public final class CountEvent extends BaseEvent {

    private final int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
