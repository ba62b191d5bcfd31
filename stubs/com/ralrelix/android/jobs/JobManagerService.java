/* Stand-in for the proximity SDK's job service (not in the checkout): the platform JobService that
 * JobManagerScheduler schedules; the scheduler is handed each start and stop. Plain stand-in: no job is
 * kept running after a start. */
package com.ralrelix.android.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobManagerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
