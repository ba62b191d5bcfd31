/* Stand-in for the shortened name com.google.android.gms.cast.f_2: Play services' CastMediaControlIntent;
 * a = categoryForCast, handed on to the served one. */
package com.google.android.gms.cast;

public final class f_2 {
    private f_2() {
    }

    public static String a(String applicationId) {
        return CastMediaControlIntent.categoryForCast(applicationId);
    }
}
