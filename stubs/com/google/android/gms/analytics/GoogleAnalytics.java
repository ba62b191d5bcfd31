/*
 * Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics, whose
 * implementation no registry here serves). Only what the app calls: one process-wide instance that
 * makes trackers. Hits go nowhere but the device log.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** configResId names the tracker's XML settings; the stand-in reads none of them. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
