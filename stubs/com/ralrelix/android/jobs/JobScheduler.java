/* Stand-in for the proximity SDK's job scheduler (not in the checkout): reschedule() asks the platform scheduler,
 * through the JobControl (JobManagerScheduler), for a run now, at which the due jobs run. */
package com.ralrelix.android.jobs;

public class JobScheduler {
    private final JobControl control;
    private final com.ralrelix.android.util.Clock clock;

    public JobScheduler(JobControl control, com.ralrelix.android.util.Clock clock) {
        this.control = control;
        this.clock = clock;
    }

    public void reschedule() {
        control.schedule(clock.now(), "reschedule");
    }
}
