/* Stand-in for the proximity SDK's logger, which the checkout does not hold: writes through android.util.Log under the last 23 characters of its name. */
package sdk.core.logging;

import android.util.Log;

public class Logger {
    private final String tag;

    public Logger(String name) {
        tag = name.length() > 23 ? name.substring(name.length() - 23) : name;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void warn(String message) {
        Log.w(tag, message);
    }

    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
