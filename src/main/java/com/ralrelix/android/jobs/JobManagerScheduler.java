/*
 * Keeps one persisted periodic system job, under a fixed id, that starts JobManagerService, and
 * adds an in-process JobTickler for starts nearer than the scheduler allows. Both paths end in
 * listeners.refresh(): a timer tick comes through onTick, and a system start comes through start,
 * which also keeps the service and params so stop can hand them back through onStopJob.
 * scheduledAt holds the time of the last registration that succeeded and decides whether schedule
 * registers again. setListeners must be called before either path runs, because neither checks
 * listeners for null.
 */
package com.ralrelix.android.jobs;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.ralrelix.android.util.Clock;

import java.util.Date;

import support.logging.api.LogRegistry;

public class JobManagerScheduler implements JobTickler.TickListener, JobControl {

    static {
        LogRegistry.getLogger(JobManagerScheduler.class.getName());
    }

    protected JobTaskHandler listeners;
    protected JobManagerService service;
    protected JobParameters params;
    protected JobTickler tickler;
    private Context context;
    private final Clock clock;
    /**
     * Zero until a registration succeeds; a failed js.schedule leaves the earlier value in place.
     */
    protected long scheduledAt;

    public JobManagerScheduler(Context context, Clock clock) {
        this.scheduledAt = 0;
        this.context = context;
        this.clock = clock;
    }

    /**
     * Removes only the system job, leaving any pending tickler tick and scheduledAt as they are.
     */
    @Override
    public final void cancel2() {
        ((JobScheduler) this.context.getSystemService("jobscheduler")).cancel(95305998);
    }

    @Override
    public final void stop() {
        // The null check makes a second stop, or a stop before start, do nothing.
        if (this.service != null) {
            this.service.onStopJob(this.params);
            this.service = null;
            this.params = null;
        }
    }

    @Override
    public final void setListeners(JobTaskHandler listeners) {
        this.listeners = listeners;
    }

    @Override
    public final void schedule(long nextStart, String source) {
        JobScheduler js = (JobScheduler) this.context.getSystemService("jobscheduler");
        long now = this.clock.now();
        // The system period is never below 900000 ms: with now 0 and nextStart 60000, interval and
        // fullSchedulerTime are both 900000, while nextStart 2000000 keeps interval 2000000.
        long interval = Math.max(900000, nextStart - now);
        long fullSchedulerTime = now + interval;
        JobInfo existingJob = js.getPendingJob(95305998);
        // The job scheduler cannot run sooner than every 15 minutes, so nearer starts use an in-process timer
        if (nextStart < clock.now() + 900000L) {
            if (this.tickler == null) {
                this.tickler = new JobTickler(this.clock, "JobTickler", this);
            }
            this.tickler.scheduleTick(nextStart, source);
        } else {
            new Date(nextStart);
        }
        // When scheduledAt is later than now, the third test reduces to fullSchedulerTime <
        // scheduledAt, so the job is registered again only when none is pending, the recorded time
        // has passed, or the new time is earlier.
        if (existingJob == null || this.scheduledAt <= now || (this.scheduledAt >= now - 900000L && fullSchedulerTime < this.scheduledAt)) {
            JobInfo.Builder b = new JobInfo.Builder(95305998, new ComponentName(this.context, JobManagerService.class));
            b.setPeriodic(interval);
            b.setPersisted(true);
            // 1 is JobScheduler.RESULT_SUCCESS, and scheduledAt moves only then.
            if (1 == js.schedule(b.build())) {
                new Date(fullSchedulerTime);
                this.scheduledAt = fullSchedulerTime;
                return;
            }
            new Date(fullSchedulerTime);
        } else {
            new Date(fullSchedulerTime);
        }
    }

    @Override
    public final void onTick() {
        this.listeners.refresh();
    }

    @Override
    public final void onIdle() {
    }

    public final void start(JobManagerService service, JobParameters params) {
        this.service = service;
        this.params = params;
        this.listeners.refresh();
    }

    public final void scheduleDefault() {
        JobScheduler js = (JobScheduler) this.context.getSystemService("jobscheduler");
        JobInfo.Builder b = new JobInfo.Builder(95305998, new ComponentName(this.context, JobManagerService.class));
        // Registering under the same id replaces any earlier job; on success scheduledAt becomes
        // now plus 60000.
        b.setPeriodic(60000L);
        b.setPersisted(true);
        long nextStartDefault = this.clock.now() + 60000L;
        if (1 == js.schedule(b.build())) {
            new Date(nextStartDefault);
            this.scheduledAt = nextStartDefault;
            return;
        }
        new Date(nextStartDefault);
    }
}
