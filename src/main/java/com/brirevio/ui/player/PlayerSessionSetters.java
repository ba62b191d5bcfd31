/*
 * Static helpers that write an AnalyticsManager or an EventBus into a BasePlayerFragment's fields
 * from outside the class, overwriting any earlier value.
 */
package com.brirevio.ui.player;

import com.brirevio.episode.EventBus;
import com.brirevio.manager.AnalyticsManager;

public final class PlayerSessionSetters {
    public static void setAnalyticsManager(BasePlayerFragment f, AnalyticsManager analyticsManager) {
        f.analyticsManager = analyticsManager;
    }

    public static void setEventBus(BasePlayerFragment f, EventBus eventBus) {
        f.eventBus = eventBus;
    }
}
