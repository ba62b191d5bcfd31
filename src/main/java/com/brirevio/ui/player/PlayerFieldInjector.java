/*
 * Static setters that write PlayerFragment's three public dependency fields from outside the
 * class; they must run before the fragment resumes, because onResume and the click paths use the
 * event bus and network monitor directly.
 */
package com.brirevio.ui.player;

import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.util.NetworkMonitor;

public final class PlayerFieldInjector {
    public static void setNetworkConnectionWatcher(PlayerFragment instance, NetworkMonitor networkConnectionWatcher) {
        instance.networkConnectionWatcher = networkConnectionWatcher;
    }

    public static void setRxEventBus(PlayerFragment instance, EventBus rxEventBus) {
        instance.rxEventBus = rxEventBus;
    }

    public static void setAnalyticsManager(PlayerFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}
