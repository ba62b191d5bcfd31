/*
 * Forwards error, debug and verbose messages unchanged to the matching android.util.Log methods
 * with the caller's tag.
 */
package com.conviva.apptracker.internal.tracker;

import android.util.Log;

import com.conviva.apptracker.tracker.LoggerDelegate;

/**
 * Default Logger Delegate
 */
class DefaultLoggerDelegate implements LoggerDelegate {
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void verbose(String tag, String message) {
        Log.v(tag, message);
    }
}
