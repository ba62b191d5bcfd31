/* Stand-in for the experience SDK's per-object debug logger, which the checkout does not hold: logs through android.util.Log under the caller's class name. */
package app.logging;

import android.util.Log;

public final class Logger2 {
    private final String tag;

    private Logger2(String tag) {
        this.tag = tag;
    }

    public static Logger2 of(Object owner) {
        return new Logger2(owner.getClass().getSimpleName());
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
