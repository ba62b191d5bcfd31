/* Stand-in for the shortened name com.google.android.gms.analytics.e_2: Google Analytics' GoogleAnalytics (the
 * stand-in GoogleAnalytics.java beside it), held and handed on to: k = getInstance, n = newTracker. */
package com.google.android.gms.analytics;

import android.content.Context;

public final class e_2 {
    private final GoogleAnalytics analytics;

    private e_2(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    public static e_2 k(Context context) {
        return new e_2(GoogleAnalytics.getInstance(context));
    }

    public l_2 n(int configResId) {
        return new l_2(analytics.newTracker(configResId));
    }
}
