/*
 * Fixes a Job's delay bounds: the minimum is always zero, and the maximum is a constant that still
 * fits in a long when a millisecond time is added to it.
 */
package com.ralrelix.android.jobs;

import com.ralrelix.android.util.Clock;
import com.ralrelix.android.util.PreferenceStore;

public abstract class UnlimitedJob extends Job {
    public UnlimitedJob(PreferenceStore prefStore, Clock clock, String prefix) {
        super(prefStore, clock, prefix);
    }

    @Override
    protected final long getMinDelay() {
        return 0;
    }

    @Override
    protected final long getMaxDelay() {
        return 4611686018427387903L;
    }
}
