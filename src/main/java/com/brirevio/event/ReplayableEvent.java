/*
 * Event holding a single replayable flag, with value semantics: two instances with the same flag
 * are equal and hash alike.
 */
package com.brirevio.event;

public final class ReplayableEvent extends BaseEvent {
    private final boolean replayable;

    // Replayable by default
    public ReplayableEvent() {
        // Delegates to the flag constructor so the default is set in one place.
        this(true);
    }

    public ReplayableEvent(boolean replayable) {
        this.replayable = replayable;
    }

    public final boolean isReplayable() {
        return replayable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        return (obj instanceof ReplayableEvent) && replayable == ((ReplayableEvent) obj).replayable;
    }

    @Override
    public int hashCode() {
        // Yields 1 when replayable and 0 otherwise, which keeps it consistent with equals
        // comparing only this flag.
        int result = replayable ? 1 : 0;
        if (replayable) {
            result = 1;
        }

        return result;
    }

    @Override
    public String toString() {
        return "ReplayableEvent(isReplayable=" + replayable + ")";
    }
}
