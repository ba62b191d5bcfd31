/*
 * Stand-in for GcmNetworkManager of Google Cloud Messaging (com.google.android.gms:play-services-gcm,
 * which no registry here serves): schedule() starts the task's GcmTaskService at once, which runs the
 * task on a worker thread; cancelTask() drops a task that has not started yet.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    private static GcmNetworkManager instance;
    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager(context);
        }
        return instance;
    }

    public void schedule(OneoffTask task) {
        Intent intent = new Intent(context, task.getServiceClass())
                .setAction(GcmTaskService.SERVICE_ACTION_EXECUTE_TASK)
                .putExtra(GcmTaskService.EXTRA_TAG, task.getTag());
        if (task.getExtras() != null) {
            intent.putExtra(GcmTaskService.EXTRA_EXTRAS, task.getExtras());
        }
        GcmTaskService.pending.add(task.getTag());
        context.startService(intent);
    }

    public void cancelTask(String tag, Class<? extends GcmTaskService> service) {
        GcmTaskService.pending.remove(tag);
    }
}
