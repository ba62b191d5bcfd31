/*
 * Static setters that populate a SettingsFragment's public dependency fields one at a time. Each
 * method only assigns its argument, with no checks, so calls can come in any order and a later
 * call for the same field overwrites the earlier value.
 */
package com.brirevio.ui.settings;

import com.brirevio.registration.AccountRepository;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.LocationTracker;
import com.brirevio.manager.NotificationPrefs;
import com.brirevio.repository.room.RoomRadioDatabase;

public final class SettingsInjector {

  public static void injectPresenter(SettingsFragment obj, SettingsPresenter presenter) {
    obj.presenter = presenter;
  }

  /**
   * Stores the NotificationPrefs in notificationsManager.
   */
  public static void injectNotificationsManager(SettingsFragment obj, NotificationPrefs notificationPrefs) {
    obj.notificationsManager = notificationPrefs;
  }

  /**
   * Stores the LocationTracker in locationManager.
   */
  public static void injectLocationManager(SettingsFragment obj, LocationTracker locationTracker) {
    obj.locationManager = locationTracker;
  }

  /**
   * Stores the AnalyticsManager in analyticsManager; the next method fills accountRepository.
   */
  public static void injectAnalyticsManager(SettingsFragment obj, AnalyticsManager analyticsManager) {
    obj.analyticsManager = analyticsManager;
  }

  public static void injectAccountRepository(SettingsFragment obj, AccountRepository accountRepository) {
    obj.accountRepository = accountRepository;
  }

  public static void injectDatabase(SettingsFragment obj, RoomRadioDatabase roomRadioDatabase) {
    obj.roomRadioDatabase = roomRadioDatabase;
  }

  public static void injectRxEventBus(SettingsFragment obj, EventBus rxEventBus) {
    obj.rxEventBus = rxEventBus;
  }

  public static void injectSharedPrefs(SettingsFragment obj, AppPreferences prefsManager) {
    obj.sharedPrefs = prefsManager;
  }

  /**
   * The argument typed like the event bus is stored in androidInjector.
   */
  public static void injectAndroidInjector(SettingsFragment obj, dagger.android.DispatchingAndroidInjector<Object> androidInjector) {
    obj.androidInjector = androidInjector;
  }
}
