/*
 * Provides static setters that store an AnalyticsManager and a SessionAccess into HomePageFragment
 * fields. Each call sets one field and does no null check.
 */
package com.brirevio.home;

import com.brirevio.manager.AnalyticsManager;
import com.brirevio.session.api.SessionAccess;

public final class ViewModelInjector {
    public static void injectAnalytics(HomePageFragment activity, AnalyticsManager analyticsManager) {
        activity.analyticsTracker = analyticsManager;
    }

    public static void injectResources(HomePageFragment activity, SessionAccess appResources) {
        activity.homePagePresenter = appResources;
    }
}
