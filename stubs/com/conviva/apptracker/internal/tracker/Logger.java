/* Stand-in for the app tracker's static logger (not served in the version the checkout copies): formats a message and hands it to the default delegate. */
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.tracker.LoggerDelegate;

public final class Logger {
    private static final LoggerDelegate delegate = new DefaultLoggerDelegate();

    private Logger() {
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    public static void e(String tag, String message, Object... args) {
        delegate.error(tag, format(message, args));
    }

    public static void d(String tag, String message, Object... args) {
        delegate.debug(tag, format(message, args));
    }

    public static void v(String tag, String message, Object... args) {
        delegate.verbose(tag, format(message, args));
    }
}
