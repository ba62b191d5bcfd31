/*
 * Static setters that place dependencies into the fields of an AlarmFragment, one dependency per
 * method. Each writes straight to the field, so it must run before the fragment reads that field.
 * Calling one again simply replaces the earlier value. No checks are made, so a null argument is
 * stored as null.
 */
package com.brirevio.ui.settings;

import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.util.AlarmScheduler;

public final class AlarmInjector {

    public AlarmInjector() {
    }

    public static void injectSharedPreferences(AlarmFragment $this$injectSharedPreferences, AppPreferences sharedPrefs) {
        $this$injectSharedPreferences.sharedPrefsManager = sharedPrefs;
    }

    public static void injectRxEventBus(AlarmFragment $this$injectRxEventBus, EventBus rxEventBus) {
        $this$injectRxEventBus.rxEventBus = rxEventBus;
    }


    public static void injectRoomRadioDatabase(AlarmFragment $this$injectRoomRadioDatabase, RoomRadioDatabase roomRadioDatabase) {
        $this$injectRoomRadioDatabase.roomRadioDatabase = roomRadioDatabase;
    }

    public static void injectPresenter(AlarmFragment $this$injectPresenter, TimerCallbacks presenter) {
        // The presenter field receives a TimerCallbacks, such as an AlarmStatusPresenter.
        $this$injectPresenter.presenter = presenter;
    }

    public static void injectAlarmStateStore(AlarmFragment $this$injectAlarmStateStore, AnalyticsManager alarmStateStore) {
        // An AnalyticsManager is stored in the field named alarmStateStore.
        $this$injectAlarmStateStore.alarmStateStore = alarmStateStore;
    }


    public static void injectAlarmClockManager(AlarmFragment $this$injectAlarmClockManager, AlarmScheduler alarmClockManager) {
        $this$injectAlarmClockManager.alarmClockManager = alarmClockManager;
    }

    public static void injectAlarmBackupSoundPlayerManager(AlarmFragment $this$injectAlarmBackupSoundPlayerManager, AlarmSoundPlayer alarmSoundPlayer) {
        $this$injectAlarmBackupSoundPlayerManager.alarmBackupSoundPlayerManager = alarmSoundPlayer;
    }
}
