/*
 * Runs at most one pending callback on a daemon Timer and calls the listener's onTick at the
 * requested time. scheduleTick replaces the pending task only when the new one would fire well
 * before it, so callers may ask for ticks freely and the soonest one survives. scheduledTime and
 * pendingTask are shared between callers and the timer thread and are only touched under the
 * instance lock.
 */
package com.ralrelix.android.jobs;

import com.ralrelix.android.util.Clock;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import support.logging.api.LogRegistry;

public class JobTickler {

    static {
        LogRegistry.getLogger(JobTickler.class.getName());
    }

    /**
     * 0 means no tick is pending.
     */
    long scheduledTime;
    private TickListener listener;
    TimerTask pendingTask;
    private Clock clock;
    Timer timer;
    private final String threadName;

    public interface TickListener {
        void onTick();
    }

    public JobTickler(Clock clock, String threadName, TickListener listener) {
        this.clock = clock;
        this.threadName = threadName;
        this.listener = listener;
    }

    public final synchronized void scheduleTick(long time, String source) {
        // Only reschedule when nothing is pending or the new tick is more than 5 seconds earlier
        if (this.scheduledTime == 0 || this.scheduledTime - time > 5000L) {
            if (this.pendingTask != null) {
                this.pendingTask.cancel();
                this.pendingTask = null;
                new Date(this.scheduledTime);
            }
            this.pendingTask = new TimerTask() {
                @Override
                public final void run() {
                    synchronized (JobTickler.this) {
                        // A task that began running just as it was replaced finds a newer
                        // pendingTask here and leaves it in place, but it still calls onTick.
                        if (this == JobTickler.this.pendingTask) {
                            JobTickler.this.pendingTask = null;
                            JobTickler.this.scheduledTime = 0;
                        }
                        if (JobTickler.this.listener != null) {
                            // This runs on the timer thread while the lock is held, and a call
                            // back into scheduleTick from here re-enters that same lock.
                            JobTickler.this.listener.onTick();
                        }
                    }
                }
            };
            this.scheduledTime = time;
            if (this.timer == null) {
                this.timer = new Timer(this.threadName, true);
            }
            // The delay is at least 5 ms, so a time already in the past fires almost at once.
            this.timer.schedule(this.pendingTask, Math.max(5, this.scheduledTime - this.clock.now()));
            new Date(this.scheduledTime);
        }
    }
}
