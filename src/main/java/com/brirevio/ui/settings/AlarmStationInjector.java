/*
 * Static setters that assign each injected dependency to AlarmStationFragment's public fields.
 */
package com.brirevio.ui.settings;

import com.brirevio.registration.AccountRepository;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;

public final class AlarmStationInjector {
  public static void setResourceProvider(
      AlarmStationFragment target, AccountRepository resourceProvider) {
    target.resourceProvider = resourceProvider;
  }

  /**
   * All four must run before the fragment's view is created, because onViewCreated calls the
   * presenter and list setup reads the bus and preferences.
   */
  public static void setPresenter(
      AlarmStationFragment target, SelectStationAlarmContract presenter) {
    target.presenter = presenter;
  }

  public static void setRxEventBus(
      AlarmStationFragment target, EventBus rxEventBus) {
    target.rxEventBus = rxEventBus;
  }

  public static void setSharedPrefsManager(
      AlarmStationFragment target, AppPreferences sharedPrefsManager) {
    target.sharedPrefsManager = sharedPrefsManager;
  }
}
