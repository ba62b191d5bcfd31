/*
 * Runs execute on its own named thread, at most one run per instance at a time, and reports the
 * outcome through onSuccess or onError, then onFinish. thread and running are guarded by lock, and
 * running is a fresh AtomicBoolean for each run that is handed to execute and set true by stop as
 * a cancel signal together with an interrupt. stop clears both fields at once; otherwise run
 * clears them when it ends, but only if no newer run has replaced them, so start2 can launch again
 * afterwards.
 */
package com.ralrelix.android.util;

import com.ralrelix.internal.util.NamedThreadFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

import support.logging.api.LogRegistry;

public abstract class BackgroundTask implements Runnable {

    static {
        LogRegistry.getLogger(BackgroundTask.class.getName());
    }

    protected Object lock = new Object();
    private ThreadFactory threadFactory;
    protected Thread thread;
    protected AtomicBoolean running;

    public abstract void execute(AtomicBoolean atomicBoolean) throws Exception;

    public abstract String getName();

    public void onError(Throwable t) {
    }

    public void onSuccess() {
    }

    public void onFinish() {
    }

    public final void start2() {
        synchronized (this.lock) {
            // Does nothing while a run is active; both fields being null means idle.
            if (this.thread == null && this.running == null) {
                try {
                    this.running = new AtomicBoolean(false);
                    if (this.threadFactory == null) {
                        this.threadFactory = new NamedThreadFactory(getName());
                    }
                    this.thread = this.threadFactory.newThread(this);
                    this.thread.start();
                    getName();
                } catch (Exception e) {
                    // a failed start is ignored
                }
            }
        }
    }

    public final void stop() {
        synchronized (this.lock) {
            if (!(this.thread == null || this.running == null)) {
                // Acts once per run, and clearing the fields lets start2 begin a new thread before
                // the interrupted one has finished.
                if (!this.running.get()) {
                    this.running.set(true);
                    this.thread.interrupt();
                    this.thread = null;
                    this.running = null;
                }
            }
        }
    }

    public final boolean isRunning() {
        boolean result = false;
        synchronized (this.lock) {
            // True from start2 until stop or the end of run.
            if (this.running != null) {
                if (!this.running.get()) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public void run() {
        // Captured once, so the finally block can tell whether stop and a later start2 replaced
        // this run's fields.
        AtomicBoolean myRunning;
        synchronized (this.lock) {
            // A run whose fields stop has already cleared gets a flag that is already set.
            myRunning = Thread.currentThread() == this.thread ? this.running : new AtomicBoolean(true);
        }
        try {
            execute(myRunning);
            onSuccess();
        } catch (InterruptedException e) {
            onError(e);
        } catch (Exception e) {
            onError(e);
        } catch (Error e) {
            onError(e);
            // The finally block still clears state and calls onFinish before the Error propagates.
            throw e;
        } finally {
            synchronized (this.lock) {
                if (this.running == myRunning) {
                    this.thread = null;
                    this.running = null;
                }
                // Wakes any thread waiting on lock for this run to end.
                this.lock.notifyAll();
            }
            onFinish();
        }
    }
}
