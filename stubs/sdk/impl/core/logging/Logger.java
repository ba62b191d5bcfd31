/* Stand-in for the proximity SDK's logger, which the checkout does not hold: writes through android.util.Log under a tag. */
package sdk.impl.core.logging;

import android.util.Log;

public class Logger {
    private final String tag;

    public Logger(String name) {
        tag = name.length() > 23 ? name.substring(name.length() - 23) : name;
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
