/*
 * Static setters that fill an AlarmSettingsFragment's public fields with preferences, a
 * AlarmEditContract, a Room database and an AlarmScheduler, one field per call.
 */
package com.brirevio.ui.settings;

import com.brirevio.manager.AppPreferences;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.util.AlarmScheduler;

public final class AlarmSettingsInjector {

  public static void injectSharedPrefs(AlarmSettingsFragment obj, AppPreferences prefsManager) {
    obj.sharedPrefsManager = prefsManager;
  }

  /**
   * The AlarmEditContract argument is stored in the alarmPresenter field.
   */
  public static void injectAlarmPresenter(AlarmSettingsFragment obj, AlarmEditContract alarmPresenter) {
    obj.alarmPresenter = alarmPresenter;
  }

  public static void injectDatabase(AlarmSettingsFragment obj, RoomRadioDatabase database) {
    obj.radioDatabase = database;
  }

  public static void injectAlarmClockManager(AlarmSettingsFragment obj, AlarmScheduler alarmClockManager) {
    obj.alarmClockManager = alarmClockManager;
  }
}
