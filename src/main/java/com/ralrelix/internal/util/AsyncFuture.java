/*
 * Delivers a Future's result to a callback on a dedicated thread. The caller fills in the public
 * future, callback, name and timeoutMillis fields, then calls startThread, which returns a named
 * thread that still has to be started. That thread waits up to the timeout and passes the value to
 * onSuccess, or passes any failure, a timeout included, to onError.
 */
package com.ralrelix.internal.util;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import sdk.common.log.Logger;
import sdk.common.log.LoggerFactory;

public class AsyncFuture<V> {

    private static final Logger logger = LoggerFactory.getLogger(AsyncFuture.class.getName());
    public ResultCallback<V> callback;
    public Future<V> future;
    public String name;
    public long timeoutMillis;
    private NamedThreadFactory threadFactory;

    public AsyncFuture() {
        // Default wait of 5000 ms; the "{0}-{1}" format gives thread names such as "name-1",
        // "name-2".
        timeoutMillis = 5000;
        threadFactory = new NamedThreadFactory();
        threadFactory.nameFormat = "{0}-{1}";
    }

    /**
     * Fields are read at this call, so later changes don't reach a thread already created; a null
     * name leaves the thread with its default name.
     */
    public final Thread startThread() {
        threadFactory.namePrefix = name;
        return threadFactory.newThread(new ResultDeliverer<V>(future, callback, timeoutMillis));
    }

    public interface ResultCallback<V> {
        void onSuccess(V result);

        void onError(Exception e);
    }

    private static final class ResultDeliverer<V> implements Runnable {
        private Future<V> future;
        private ResultCallback<V> callback;
        private long timeoutMillis;

        ResultDeliverer(Future<V> future, ResultCallback<V> callback, long timeoutMillis) {
            this.future = future;
            this.callback = callback;
            this.timeoutMillis = timeoutMillis;
        }

        @Override
        public final void run() {
            try {
                // A null future counts as success with a null result rather than as an error.
                V result = future != null ? future.get(timeoutMillis, TimeUnit.MILLISECONDS) : null;
                if (callback != null) {
                    try {
                        callback.onSuccess(result);
                    } catch (Exception e) {
                        // failures inside the callback are ignored
                    }
                }
            } catch (Exception e) {
                if (callback != null) {
                    // Exceptions thrown by onError are not caught here and escape run to the
                    // thread's uncaught exception handler.
                    callback.onError(e);
                }
            }
        }
    }

}
