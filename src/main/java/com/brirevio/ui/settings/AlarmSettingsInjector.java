/*
 * Static setters that fill an AlarmSettingsFragment's public fields with preferences, a
 * AlarmEditContract, a Room database and an AlarmScheduler, one field per call.
 */
package com.brirevio.ui.settings;

import com.brirevio.manager.AppPreferences;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.util.AlarmScheduler;

public final class AlarmSettingsInjector {

  public static void injectSharedPrefs(AlarmSettingsFragment instance, AppPreferences prefsManager) {
    instance.sharedPrefsManager = prefsManager;
  }

  /**
   * The AlarmEditContract argument is stored in the alarmPresenter field.
   */
  public static void injectAlarmPresenter(AlarmSettingsFragment instance, AlarmEditContract alarmPresenter) {
    instance.alarmPresenter = alarmPresenter;
  }

  public static void injectDatabase(AlarmSettingsFragment instance, RoomRadioDatabase database) {
    instance.radioDatabase = database;
  }

  public static void injectAlarmClockManager(AlarmSettingsFragment instance, AlarmScheduler alarmClockManager) {
    instance.alarmClockManager = alarmClockManager;
  }
}
