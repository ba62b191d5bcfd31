/*
 * Static setters that fill the public fields of SplashScreenActivity, one setter per dependency,
 * each overwriting the field it names. injectAppConfig stores an AnalyticsManager, the field's
 * declared type, in the field named appConfig.
 */
package com.brirevio.ui.splashScreen;

import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.LocationManager2;
import com.brirevio.manager.UserPrefs;
import com.brirevio.repository.room.RoomRadioDatabase;

public final class SplashScreenInjector {
    public static final void injectAppConfig(SplashScreenActivity activity, AnalyticsManager analyticsManager) {
        activity.appConfig = analyticsManager;
    }

    public static final void injectAppSettings(SplashScreenActivity activity, LocationManager2 appSettings) {
        activity.appSettings = appSettings;
    }

    public static final void injectDatabase(SplashScreenActivity activity, RoomRadioDatabase database) {
        activity.database = database;
    }

    public static final void injectPreferences(SplashScreenActivity activity, UserPrefs preferences) {
        activity.preferences = preferences;
    }
}
