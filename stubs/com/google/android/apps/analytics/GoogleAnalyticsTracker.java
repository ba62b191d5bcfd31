/*
 * Stand-in for the first Google Analytics SDK's tracker (libGoogleAnalytics.jar, which no registry
 * serves): page views are queued in the session that startNewSession opens and dispatch writes them to
 * the log; it sends nothing.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class GoogleAnalyticsTracker {
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();
    private final List<String> pending = new ArrayList<>();
    private String accountId;

    private GoogleAnalyticsTracker() {
    }

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void startNewSession(String accountId, Context context) {
        this.accountId = accountId;
    }

    public synchronized void trackPageView(String page) {
        if (accountId != null) {
            pending.add(page);
        }
    }

    /** Hands the queued page views on (here: to the log); false when there was nothing to send. */
    public synchronized boolean dispatch() {
        if (pending.isEmpty()) {
            return false;
        }
        for (String page : pending) {
            Log.d("GoogleAnalyticsTracker", accountId + " pageview " + page);
        }
        pending.clear();
        return true;
    }
}
