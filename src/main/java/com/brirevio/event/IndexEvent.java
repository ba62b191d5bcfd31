/*
 * Immutable event carrying a single int index, set once in the constructor.
 */
package com.brirevio.event;

public final class IndexEvent extends BaseEvent {

    private final int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
