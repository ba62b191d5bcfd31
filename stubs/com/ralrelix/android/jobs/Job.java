/* Stand-in for the proximity SDK's job base (not in the checkout): a named piece of repeated work. Its last run time is
 * kept in the SDK's preferences under the job's prefix; subclasses give the work (execute, or uploadSightings for the
 * sighting upload) and the timing (delays, interval, next execution time), and a JobTaskHandler runs it. */
package com.ralrelix.android.jobs;

import com.ralrelix.android.util.Clock;
import com.ralrelix.android.util.PreferenceStore;

public abstract class Job {
    protected final PreferenceStore prefStore;
    protected final Clock clock;
    protected final String prefix;
    private final long baseDelayMillis;
    protected JobTaskHandler taskHandler;

    protected Job(PreferenceStore prefStore, Clock clock, String prefix) {
        this(prefStore, clock, prefix, 0L);
    }

    protected Job(PreferenceStore prefStore, Clock clock, String prefix, long baseDelayMillis) {
        this.prefStore = prefStore;
        this.clock = clock;
        this.prefix = prefix;
        this.baseDelayMillis = baseDelayMillis;
    }

    protected long currentTime() {
        return clock.now();
    }

    protected long getBaseTime() {
        return clock.now();
    }

    protected long getStoredTime() {
        return prefStore.getLong(prefix + "_time", 0L);
    }

    protected void setStoredTime(long time) {
        prefStore.putLong(prefix + "_time", time);
    }

    protected long getCap() {
        return getRepeatIntervalMillis() > 0 ? getRepeatIntervalMillis() : Long.MAX_VALUE >> 1;
    }

    protected long getBaseDelayMillis() {
        return baseDelayMillis;
    }

    protected long getInitialDelayMillis() {
        return baseDelayMillis;
    }

    protected long getRepeatIntervalMillis() {
        return getInterval();
    }

    protected long getInterval() {
        return 0L;
    }

    protected long getMinDelay() {
        return getInitialDelayMillis();
    }

    protected long getMaxDelay() {
        return getMinDelay() + getRepeatIntervalMillis();
    }

    /** When the work is next due: by default the stored last run plus the minimum delay. */
    protected long getNextExecutionTime() {
        return getStoredTime() + getMinDelay();
    }

    /** Hands the job to its task handler, which runs it when due. */
    public void schedule() {
        if (taskHandler != null) {
            taskHandler.addTask(this);
        }
    }

    /** Runs the work once and records the run time. */
    public final void run() throws Exception {
        execute();
        setStoredTime(currentTime());
    }

    public void execute() throws Exception {
        uploadSightings();
    }

    public void uploadSightings() throws Exception {
    }
}
