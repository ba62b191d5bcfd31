/*
 * Immutable event carrying a single int progress value, set in the constructor.
 */
package com.brirevio.event;

public final class ProgressEvent extends BaseEvent {

    private final int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }
}
