/*
 * Routes a message to a Timber call chosen by its numeric priority and returns the priority it was
 * given.
 */
package com.brirevio.logging;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class LogPrinter {
    public static final LogPrinter INSTANCE = new LogPrinter();

    private LogPrinter() {
    }

    public static int log(int priority, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Priorities 2 through 6 each have their own Timber call. Any other value, such as 0 or 7,
        // falls through to Timber.wtf.
        if (priority != 2) {
            if (priority != 3) {
                if (priority != 4) {
                    if (priority != 5) {
                        if (priority != 6) {
                            Timber.wtf(message);
                        } else {
                            Timber.e(message);
                        }
                    } else {
                        Timber.w(message);
                    }
                } else {
                    Timber.i(message);
                }
            } else {
                Timber.d(message);
            }
        } else {
            Timber.v(message);
        }
        return priority;
    }
}
