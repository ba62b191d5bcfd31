/*
 * Sets the dependencies of a StationDetailsFragment one field at a time, each static method
 * writing its argument straight into one field of the given instance, and each is named for the
 * field it fills. The methods have no order among themselves and do no null
 * checks, so a null argument is stored as it is.
 */
package com.brirevio.station.presenter;

import com.brirevio.registration.AccountRepository;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.util.AdManager;
import com.brirevio.util.BlurUtils;
import com.brirevio.util.BranchShareManager;
import com.brirevio.util.RecentEventFormatter;

public final class StationDetailsInjector {
    public static final void injectAccountRepository(StationDetailsFragment instance, AccountRepository accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static final void injectAdManager(StationDetailsFragment instance, AdManager adManager) {
        instance.adManager = adManager;
    }

    public static final void injectAnalyticsManager(StationDetailsFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static final void injectEventFormatter(StationDetailsFragment instance, RecentEventFormatter eventFormatter) {
        instance.eventFormatter = eventFormatter;
    }

    public static final void injectBlurUtils(StationDetailsFragment instance, BlurUtils blurUtils) {
        instance.blurUtils = blurUtils;
    }

    public static final void injectBranchShareManager(StationDetailsFragment instance, BranchShareManager branchShareManager) {
        instance.sharedUtils = branchShareManager;
    }

    /**
     * The field named presenter receives a PlayerScreen, and the EventBus and AppPreferences below
     * go into rxEventBus and sharedPrefsManager.
     */
    public static final void injectPresenter(StationDetailsFragment instance, PlayerScreen presenter) {
        instance.presenter = presenter;
    }

    public static final void injectDatabase(StationDetailsFragment instance, RoomRadioDatabase database) {
        instance.roomDatabase = database;
    }

    public static final void injectRxEventBus(StationDetailsFragment instance, EventBus rxEventBus) {
        instance.rxEventBus = rxEventBus;
    }

    public static final void injectSharedPrefsManager(StationDetailsFragment instance, AppPreferences sharedPrefsManager) {
        instance.sharedPrefsManager = sharedPrefsManager;
    }
}
