/*
 * Assigns dependencies into SelectStationFragment's public fields, one static setter per field, so
 * code outside the class can fill them. The presenter must be set before the fragment's
 * onViewCreated runs.
 */
package com.brirevio.ui.settings;

import com.brirevio.episode.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.registration.AccountRepository;

public final class SelectStationFragmentInjector {

    public static void setRepository(SelectStationFragment y, AccountRepository x) {
        y.repository = x;
    }

    public static void setPresenter(SelectStationFragment y, LocationSettingsView x) {
        y.presenter = x;
    }

    public static void setRxEventBus(SelectStationFragment y, EventBus x) {
        y.rxEventBus = x;
    }

    public static void setSharedPrefsManager(SelectStationFragment y, AppPreferences x) {
        y.sharedPrefsManager = x;
    }
}
