/* Stand-in for the proximity SDK's async future waiter (not in the checkout): a named thread that waits for the future
 * at most timeoutMillis and hands its value, or the failure, to the callback. */
package com.ralrelix.internal.util;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class AsyncFutureBuilder<T> {
    public interface ResultCallback {
        void onSuccess(Object value);

        void onError(Exception exception);
    }

    public String name;
    public long timeoutMillis;
    public Future<T> future;
    public ResultCallback callback;

    public Thread startThread() {
        Thread thread = new Thread(() -> {
            try {
                callback.onSuccess(future.get(timeoutMillis, TimeUnit.MILLISECONDS));
            } catch (Exception e) {
                callback.onError(e);
            }
        }, name);
        thread.setDaemon(true);
        return thread;
    }
}
