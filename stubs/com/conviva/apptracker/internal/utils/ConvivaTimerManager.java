/* Stand-in for the app tracker's named timers (not in the checkout; its 1.2.6 is not served): schedule runs a task once after the delay under a name;
 * stopTimer cancels it. */
package com.conviva.apptracker.internal.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ConvivaTimerManager {
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "ConvivaTimer");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<String, ScheduledFuture<?>> timers = new ConcurrentHashMap<>();

    private ConvivaTimerManager() {
    }

    public static void schedule(String name, long delay, TimeUnit unit, Runnable task) {
        stopTimer(name);
        timers.put(name, scheduler.schedule(task, delay, unit));
    }

    public static void stopTimer(String name) {
        ScheduledFuture<?> timer = timers.remove(name);
        if (timer != null) {
            timer.cancel(false);
        }
    }
}
