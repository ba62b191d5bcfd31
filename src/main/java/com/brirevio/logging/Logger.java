/*
 * Routes a message to the Timber call that matches an android.util.Log priority, so callers can
 * pass a numeric level instead of picking a Timber method.
 */
package com.brirevio.logging;

import android.util.Log;

import timber.log.Timber;

public final class Logger {

    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static int log(final int priority,
                         final String message) {
        switch (priority) {
            case Log.VERBOSE:
                Timber.v(message);
                break;
            case Log.DEBUG:
                Timber.d(message);
                break;
            case Log.INFO:
                Timber.i(message);
                break;
            case Log.WARN:
                Timber.w(message);
                break;
            case Log.ERROR:
                Timber.e(message);
                break;
            // Any value outside VERBOSE through ERROR, such as Log.ASSERT, is logged with
            // Timber.wtf.
            default:
                Timber.wtf(message);
                break;
        }
        return priority;
    }
}
