/*
 * Writes the given AnalyticsManager straight into the SearchScreen's analyticsManager field, with
 * no other effect.
 */
package com.brirevio.ui.shared.search;

import com.brirevio.manager.AnalyticsManager;

public final class SearchScreenInjector {

    public static void injectAnalyticsManager(SearchScreen searchScreen, AnalyticsManager analyticsManager) {
        searchScreen.analyticsManager = analyticsManager;
    }
}
