/*
 * Contract for adding and removing jobs, reporting progress, and refreshing.
 */
package com.ralrelix.android.jobs;

public interface JobTaskHandler {
    void addTask(Job job);

    float getProgress();

    void removeTask(Job job);

    void refresh();
}
