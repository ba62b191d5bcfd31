/*
 * Operations callers use to cancel, stop, schedule and wire up job scheduling.
 */
package com.ralrelix.android.jobs;

public interface JobControl {
    void cancel2();

    void stop();

    void setListeners(JobTaskHandler authViewModel);

    void schedule(long nextStart, String source);

    void onIdle();
}
