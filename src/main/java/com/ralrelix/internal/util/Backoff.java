package com.ralrelix.internal.util;

import java.util.Random;

public final class Backoff {
    /**
     * Default exponential backoff initial interval, in milliseconds.
     */
    private static final long DEFAULT_INITIAL_INTERVAL_MILLIS = 500;

    /**
     * Default exponential backoff increment multiplier.
     */
    private static final float DEFAULT_MULTIPLIER = 2;

    /**
     * Default exponential backoff maximum interval, in milliseconds.
     */
    private static final long DEFAULT_MAX_INTERVAL_MILLIS = 1000 * 60 * 5; // 5 minutes

    public final long baseDelay;
    public long currentDelay;
    public final long maxDelay;
    public final float multiplier;
    public Random random;


    public Backoff() {
        baseDelay = DEFAULT_INITIAL_INTERVAL_MILLIS;
        maxDelay = DEFAULT_MAX_INTERVAL_MILLIS;
        multiplier = DEFAULT_MULTIPLIER;
        currentDelay = baseDelay;
        random = new Random();
    }


    public final void reset() {
        currentDelay = baseDelay;
    }
}
