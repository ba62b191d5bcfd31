/*
 * Assigns the analytics manager to SleepTimerFragment's public analytics field.
 */
package com.brirevio.ui.settings;

import com.brirevio.manager.AnalyticsManager;

public final class SleepTimerInjector {

    public static void injectAnalytics(final SleepTimerFragment target , final AnalyticsManager analytics) {
        target.analytics = analytics;
    }

}
