/* Stand-in for the proximity SDK's handler of uncaught exceptions on its named threads (not in the checkout): logs
 * them. */
package com.ralrelix.internal.util;

import android.util.Log;

public class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e("UncaughtException", "Uncaught exception on " + thread.getName(), error);
    }
}
