/*
 * Derives a Job's maximum delay from a base time stored once, plus a backoff that grows with the
 * handler's progress up to getCap().
 */
package com.ralrelix.android.jobs;

import com.ralrelix.android.util.Clock;
import com.ralrelix.android.util.PreferenceStore;

public abstract class BackoffJob extends Job {
    public abstract long getBaseDelay();

    protected abstract long getMultiplier();

    public BackoffJob(PreferenceStore prefStore, Clock clock, String prefix) {
        super(prefStore, clock, prefix);
    }

    @Override
    public long getMaxDelay() {
        long base = getStoredTime();
        // A stored 0 counts as unset, so the base time is fetched and stored here and reused on
        // later calls.
        if (base == 0) {
            base = getBaseTime();
            base = (base + computeBackoff()) - computeBackoff();
            setStoredTime(base);
        }
        return base + computeBackoff();
    }

    private long computeBackoff() {
        // With base delay 1000, multiplier 2000 and progress 0.5 this gives 2000 before the cap,
        // and the cast drops any fraction.
        return Math.min((long) (getBaseDelay() + getMultiplier() * taskHandler.getProgress()), getCap());
    }
}
