/* Stand-in for the streaming SDK's player log helper, which the checkout does not hold: logs an exception with its context through android.util.Log. */
package app.player.logging;

import android.util.Log;

public final class Tags {
    private Tags() {
    }

    public static void logException(String tag, Throwable error, String message) {
        Log.w(tag, message, error);
    }
}
