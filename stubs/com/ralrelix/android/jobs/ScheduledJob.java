/* Stand-in for the proximity SDK's scheduled job (not in the checkout): a Job whose work is doWork and whose next run is
 * the earliest time its subclass reports. */
package com.ralrelix.android.jobs;

import com.ralrelix.android.util.Clock;
import com.ralrelix.android.util.PreferenceStore;

public abstract class ScheduledJob extends Job {
    protected ScheduledJob(PreferenceStore prefStore, Clock clock, String name, long baseDelayMillis) {
        super(prefStore, clock, name, baseDelayMillis);
    }

    protected abstract long getInitialDelay();

    protected abstract long getNextRunTime();

    public abstract void doWork() throws Exception;

    @Override
    protected final long getInitialDelayMillis() {
        return getInitialDelay();
    }

    @Override
    protected final long getNextExecutionTime() {
        return getNextRunTime();
    }

    @Override
    public final void execute() throws Exception {
        doWork();
    }
}
