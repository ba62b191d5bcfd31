/* Stand-in for the app tracker's background executor (not in the checkout; its 1.2.6 is not served): runs named tasks one after another on one
 * background thread. */
package com.conviva.apptracker.internal.emitter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Executor {
    private static final ExecutorService single = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ConvivaExecutor");
        thread.setDaemon(true);
        return thread;
    });

    private Executor() {
    }

    public static void executeSingleThreadExecutor(String tag, Runnable task) {
        single.execute(task);
    }
}
