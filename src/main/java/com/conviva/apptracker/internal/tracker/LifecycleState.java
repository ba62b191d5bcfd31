/*
 * Immutable lifecycle snapshot: a foreground flag plus the possibly null index taken from the
 * event that produced it.
 */
package com.conviva.apptracker.internal.tracker;

public class LifecycleState implements State {
    public final boolean isForeground;
    public final Integer index;

    public LifecycleState(boolean inForeground,
                          Integer index) {
        this.isForeground = inForeground;
        this.index = index;
    }
}
