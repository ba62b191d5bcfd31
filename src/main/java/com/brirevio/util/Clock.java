/*
 * Returns the current wall-clock time in milliseconds since the epoch by reading a fresh Date.
 */
package com.brirevio.util;

import java.util.Date;

/**
 * Provides access to the current time in milliseconds.
 */
public final class Clock {
    public final long now() {
        // epoch (00:00:00 UTC January 1970) in milliseconds
        return (new Date()).getTime();
    }
}
