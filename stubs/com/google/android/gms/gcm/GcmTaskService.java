/*
 * Stand-in for GcmTaskService (see GcmNetworkManager.java): a Service that runs each task it is
 * started for on a worker thread through onRunTask, unless the task was cancelled first.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class GcmTaskService extends Service {
    public static final String SERVICE_ACTION_EXECUTE_TASK = "com.google.android.gms.gcm.ACTION_TASK_READY";
    static final String EXTRA_TAG = "tag";
    static final String EXTRA_EXTRAS = "extras";
    static final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());

    public abstract int onRunTask(TaskParams params);

    /**
     * Never called here; GCM calls it after app or Play services updates.
     */
    public void onInitializeTasks() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || !SERVICE_ACTION_EXECUTE_TASK.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String tag = intent.getStringExtra(EXTRA_TAG);
        final Bundle extras = intent.getBundleExtra(EXTRA_EXTRAS);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (pending.remove(tag)) {
                    // The returned code is ignored here; real GCM reschedules a task that returns
                    // RESULT_RESCHEDULE.
                    onRunTask(new TaskParams(tag, extras));
                }
                stopSelf(startId);
            }
        }, "GcmTaskService-" + tag).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
