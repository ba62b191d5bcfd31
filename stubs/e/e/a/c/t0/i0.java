/* Stand-in for the shortened name e.e.a.c.t0.i0: ExoPlayer 2's Util, handing on to the served one:
 * A = getCurrentOrMainLooper, G = getUserAgent, z = getIntegerCodeForString. */
package e.e.a.c.t0;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.util.Util;

public final class i0 {
    private i0() {
    }

    public static Looper A() {
        return Util.getCurrentOrMainLooper();
    }

    public static String G(Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }

    public static int z(String string) {
        return Util.getIntegerCodeForString(string);
    }
}
