/* Stand-in for the shortened name com.google.android.gms.analytics.l_2: Google Analytics' Tracker (the stand-in
 * Tracker.java beside it), held and handed on to: s1 = get. */
package com.google.android.gms.analytics;

public final class l_2 {
    private final Tracker tracker;

    l_2(Tracker tracker) {
        this.tracker = tracker;
    }

    public String s1(String key) {
        return tracker.get(key);
    }
}
