/*
 * Writes dependencies straight into fields of StationListFragment, one static method per field.
 * The fields must be reachable from this package. Each call simply overwrites the field, with no
 * null check, so the last value written wins.
 */
package com.brirevio.browse;

import com.brirevio.cache.EntryCache;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.util.AdManager;

// Field injectors for StationListFragment.
public final class PageFieldSetters {

    /**
     * The AdManager arrives under the field name utilities and is stored unchanged.
     */
    public static void setUtilities(StationListFragment stationListFragment, AdManager utilities) {
        stationListFragment.utilities = utilities;
    }

    public static void setRxEventBus(StationListFragment stationListFragment, EventBus rxEventBus) {
        stationListFragment.rxEventBus = rxEventBus;
    }

    public static void setSharedPrefsManager(StationListFragment stationListFragment, AppPreferences sharedPrefsManager) {
        stationListFragment.sharedPrefsManager = sharedPrefsManager;
    }

    public static void setAppSettings(StationListFragment stationListFragment, EntryCache appSettings) {
        stationListFragment.appSettings = appSettings;
    }
}
