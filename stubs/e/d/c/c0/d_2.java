/* Stand-in for the proximity SDK's shortened bootstrap e.d.c.c0.d_2 (not in the checkout): m(context) makes sure the
 * SDK's scan state holder knows the application context before a background scan result is handled. */
package e.d.c.c0;

import android.content.Context;

public final class d_2 {
    private d_2() {
    }

    public static void m(Context context) {
        e.d.c.k0.a.e().context = context.getApplicationContext();
    }
}
