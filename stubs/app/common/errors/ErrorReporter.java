/* Stand-in for the streaming SDK's error reporter, which the checkout does not hold; no crash service is rebuilt, so reports go to the log. */
package app.common.errors;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Log.e("ErrorReporter", "Reported error", error);
    }
}
