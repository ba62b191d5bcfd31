/*
 * Runs a callback once after a delay on an Android Handler and keeps the remaining time across
 * pause and resume. Companion.create builds the task and schedules it immediately. pause removes
 * the pending post and subtracts the elapsed time from delayMillis, and resume posts again with
 * whatever time is left. startedAt and pausedAt use -1 to mean not set. schedule creates a Handler
 * with no Looper argument, so create and resume must run on a thread that has a Looper.
 */
package com.brirevio.util;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * DelayedTask is a class that creates a timer on which a function is delayed.
 * It has the capabilities to pause and resume said timer.
 *
 * @property delayMillis The amount to delay by in milliseconds
 * @property task The callback that will be delayed
 */
public final class DelayedTask {

    private Handler handler;

    private long startedAt;

    private long pausedAt;

    private long delayMillis;

    private final Function0<Unit> task;

    private DelayedTask(long delayMillis, Function0<Unit> task) {
        this.delayMillis = delayMillis;
        this.task = task;
        this.startedAt = -1;
        this.pausedAt = -1;
    }

    public DelayedTask(long delayMillis, Function0 task, DefaultConstructorMarker defaultConstructorMarker) {
        this(delayMillis, task);
    }

    /**
     * Each schedule makes a fresh Handler, so removeCallbacksAndMessages(null) in cancel and pause
     * clears only this task's post; startedAt is reset so that a later pause measures from this
     * post.
     */
    private final void schedule() {
        this.startedAt = System.currentTimeMillis();
        Handler handler = new Handler();
        final Function0<Unit> taskRunnable = this.task;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DelayedTask.this.handler = null;
                taskRunnable.invoke();
            }
        }, this.delayMillis);
        Unit unit = Unit.INSTANCE;
        this.handler = handler;
    }

    public final void cancel() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        this.startedAt = -1;
        this.pausedAt = -1;
    }

    public final void pause() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with delayMillis 5000 and a pause 2000 ms after scheduling, delayMillis becomes
        // 3000, which the next resume posts.
        long elapsed = currentTimeMillis - this.startedAt;
        Handler handler = this.handler;
        // With no handler, because the task is already paused or cancelled, the delay is left
        // untouched, so pausing twice does not subtract twice.
        if (handler != null) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            this.pausedAt = currentTimeMillis;
            this.delayMillis -= elapsed;
        }
        this.handler = null;
    }

    public final void resume() {
        // pausedAt is positive only after a pause that found a pending post; cancel resets it to
        // -1, so a resume after cancel does nothing.
        if (this.pausedAt > 0) {
            this.pausedAt = -1;
            schedule();
        }
    }

    public static final class Companion {

        /**
         * Creates a delayed task utility that starts a timer delaying the task
         * @param delayMillis Time to delay in milliseconds
         * @param task The callback that will be delayed
         *
         * @return DelayedTask Returns a connected DelayTask that has started a timer
         */
        public final DelayedTask create(long delayMillis, Function0<Unit> task) {
            Intrinsics.checkNotNullParameter(task, "task");
            DelayedTask delayedTask = new DelayedTask(delayMillis, task, null);
            DelayedTask.start(delayedTask);
            return delayedTask;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final void start(DelayedTask delayedTask) {
        delayedTask.schedule();
    }

    public static final Companion Companion = new Companion(null);

}
