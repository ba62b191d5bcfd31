/*
 * Static setters that assign each dependency straight into a public field of
 * ChangeLocationFragment. Each setter is named for the field it fills: setLocationManager puts
 * the LocationTracker into locationManager, setNetworkConnectionWatcher the NetworkMonitor into
 * networkConnectionWatcher.
 */
package com.brirevio.ui.settings;

import com.brirevio.registration.AccountRepository;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.LocationTracker;
import com.brirevio.util.NetworkMonitor;

public final class ChangeLocationInjector {
    public static void setAccountRepository(ChangeLocationFragment fragment, AccountRepository accountRepository) {
        fragment.accountRepository = accountRepository;
    }

    public static void setAnalyticsManager(ChangeLocationFragment fragment, AnalyticsManager analyticsManager) {
        fragment.analyticsManager = analyticsManager;
    }

    public static void setLocationManager(ChangeLocationFragment fragment, LocationTracker locationTracker) {
        fragment.locationManager = locationTracker;
    }

    public static void setNetworkConnectionWatcher(ChangeLocationFragment fragment, NetworkMonitor networkMonitor) {
        fragment.networkConnectionWatcher = networkMonitor;
    }

    public static void setRxEventBus(ChangeLocationFragment fragment, EventBus eventBus) {
        fragment.rxEventBus = eventBus;
    }

    public static void setViewModel(ChangeLocationFragment fragment, ChangeLocationViewModel changeLocationViewModel) {
        fragment.viewModel = changeLocationViewModel;
    }
}
