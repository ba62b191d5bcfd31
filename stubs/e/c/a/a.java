/* Stand-in for the shortened name e.c.a.a: the crash reporter (Crashlytics) whose b logs a caught exception. A crash
 * service is not rebuilt: this plain stand-in writes the exception to the Android log. */
package e.c.a;

import android.util.Log;

public final class a {
    private a() {
    }

    public static void b(Throwable error) {
        Log.w("Crashlytics", "Logged exception", error);
    }
}
