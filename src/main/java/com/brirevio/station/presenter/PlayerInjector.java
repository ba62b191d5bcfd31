/*
 * Sets the dependencies of a StationDetailsFragment one field at a time, each static method
 * writing its argument straight into one field of the given instance. Parameter names do not match
 * what they carry (injectLogger takes an AdManager, injectCache an AnalyticsManager), so the
 * parameter type shows what is stored. The methods have no order among themselves and do no null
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

public final class PlayerInjector {
    public static final void injectPreferences(StationDetailsFragment instance, AccountRepository preferences) {
        instance.accountRepository = preferences;
    }

    public static final void injectLogger(StationDetailsFragment instance, AdManager logger) {
        instance.adManager = logger;
    }

    public static final void injectCache(StationDetailsFragment instance, AnalyticsManager cache) {
        instance.analyticsManager = cache;
    }

    public static final void injectHelper(StationDetailsFragment instance, RecentEventFormatter helper) {
        instance.eventFormatter = helper;
    }

    public static final void injectTracker(StationDetailsFragment instance, BlurUtils tracker) {
        instance.blurUtils = tracker;
    }

    public static final void injectSession(StationDetailsFragment instance, BranchShareManager session) {
        instance.sharedUtils = session;
    }

    /**
     * The field named presenter receives a PlayerScreen, and the EventBus and AppPreferences below
     * go into rxEventBus and sharedPrefsManager.
     */
    public static final void injectView(StationDetailsFragment instance, PlayerScreen view) {
        instance.presenter = view;
    }

    public static final void injectDatabase(StationDetailsFragment instance, RoomRadioDatabase database) {
        instance.roomDatabase = database;
    }

    public static final void injectRepository(StationDetailsFragment instance, EventBus repository) {
        instance.rxEventBus = repository;
    }

    public static final void injectNavigator(StationDetailsFragment instance, AppPreferences navigator) {
        instance.sharedPrefsManager = navigator;
    }
}
