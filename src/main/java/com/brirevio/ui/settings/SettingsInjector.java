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

  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the NotificationPrefs in notificationsManager.
   */
  public static void injectNotificationsManager(SettingsFragment instance, NotificationPrefs notificationPrefs) {
    instance.notificationsManager = notificationPrefs;
  }

  /**
   * Stores the LocationTracker in locationManager.
   */
  public static void injectLocationManager(SettingsFragment instance, LocationTracker locationTracker) {
    instance.locationManager = locationTracker;
  }

  /**
   * Stores the AnalyticsManager in analyticsManager; the next method fills accountRepository.
   */
  public static void injectAnalyticsManager(SettingsFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAccountRepository(SettingsFragment instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectDatabase(SettingsFragment instance, RoomRadioDatabase roomRadioDatabase) {
    instance.roomRadioDatabase = roomRadioDatabase;
  }

  public static void injectRxEventBus(SettingsFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectSharedPrefs(SettingsFragment instance, AppPreferences prefsManager) {
    instance.sharedPrefs = prefsManager;
  }

  /**
   * The argument typed like the event bus is stored in androidInjector.
   */
  public static void injectAndroidInjector(SettingsFragment instance, dagger.android.DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
