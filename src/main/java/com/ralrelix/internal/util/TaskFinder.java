/*
 * Looks up one of this app's own tasks by matching the component of each task's base intent
 * against the component of a given intent.
 */
package com.ralrelix.internal.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Helper to query the activity manager for tasks
 */
public final class TaskFinder {
    private ActivityManager activityManager;
    public Context context;
    public DeviceVersion version;

    public TaskFinder(Context context, DeviceVersion version) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.version = version;
    }

    /**
     * Returns the first task in getAppTasks order whose base intent names the same component. Null
     * entries, tasks without info, base intents without a component and a null intent never match,
     * so the result is then null. getAppTasks exists from API 21.
     */
    public final ActivityManager.AppTask findTask(Intent intent) {
        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();

        Intent componentIntent = null;
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task != null ? task.getTaskInfo() : null;
            componentIntent = info != null ? info.baseIntent : null;
            boolean tasksWithIntentSameComponent = componentIntent != null && intent != null && componentIntent.getComponent() != null
                && componentIntent.getComponent().equals(intent.getComponent());
            if (tasksWithIntentSameComponent) {
                return task;
            }
        }
        return null;
    }
}
