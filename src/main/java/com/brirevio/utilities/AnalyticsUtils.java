/*
 * The older screens' analytics: events and screen views sent to the Google Analytics tracker of
 * the app (R.xml.global_tracker). Without an application context nothing is sent.
 */
package com.brirevio.utilities;

import android.content.Context;

import com.brirevio.R;
import com.brirevio.application.RadioApplication;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class AnalyticsUtils {
    /**
     * The one shared instance, built on demand by getInstance.
     */
    private static AnalyticsUtils instance;

    private final Tracker tracker;

    private AnalyticsUtils(Context context) {
        // A null context leaves the tracker null, and then trackEvent and trackView send nothing.
        this.tracker = context == null ? null : GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
    }

    public static synchronized AnalyticsUtils getInstance() {
        // An instance without a tracker is replaced on the next call, so a call made before the
        // application instance exists does not disable tracking for good. The lock keeps two
        // threads from building two instances.
        if (instance == null || instance.tracker == null) {
            instance = new AnalyticsUtils(RadioApplication.getInstance());
        }
        return instance;
    }

    /**
     * Null when no context was available.
     */
    public Tracker getTracker() {
        return tracker;
    }

    public void trackEvent(String category, String action, String label) {
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
        }
    }

    public void trackView(String screenName) {
        if (tracker != null) {
            // The screen name stays on the tracker, so this screen view hit carries it, and so do
            // later hits until another name is set.
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
