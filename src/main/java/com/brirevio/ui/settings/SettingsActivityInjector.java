/*
 * Static setters that assign each dependency straight into a public field of
 * ChangeLocationFragment. Several names don't match what they set: setCache stores the
 * AnalyticsManager, setTracker puts the LocationTracker into locationManager, setLogger puts the
 * NetworkMonitor into networkConnectionWatcher, and setRepository puts the EventBus into
 * rxEventBus. Choose the setter by its parameter type.
 */
package com.brirevio.ui.settings;

import com.brirevio.registration.AccountRepository;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.LocationTracker;
import com.brirevio.util.NetworkMonitor;

public final class SettingsActivityInjector {
    public static void setAccountManager(ChangeLocationFragment fragment, AccountRepository accountRepository) {
        fragment.accountRepository = accountRepository;
    }

    public static void setCache(ChangeLocationFragment fragment, AnalyticsManager analyticsManager) {
        fragment.analyticsManager = analyticsManager;
    }

    public static void setTracker(ChangeLocationFragment fragment, LocationTracker locationTracker) {
        fragment.locationManager = locationTracker;
    }

    public static void setLogger(ChangeLocationFragment fragment, NetworkMonitor networkMonitor) {
        fragment.networkConnectionWatcher = networkMonitor;
    }

    public static void setRepository(ChangeLocationFragment fragment, EventBus eventBus) {
        fragment.rxEventBus = eventBus;
    }

    public static void setViewModel(ChangeLocationFragment fragment, ChangeLocationViewModel changeLocationViewModel) {
        fragment.viewModel = changeLocationViewModel;
    }
}
