/*
 * Static helper that builds TimerCallbacks from a TimerView, RoomRadioDatabase and AlarmScheduler
 * via PresenterFactory.Companion.provideTimerCallbacks. It keeps no state and throws
 * NullPointerException if the module returns null.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.ui.settings.TimerCallbacks;
import com.brirevio.ui.settings.TimerView;
import com.brirevio.util.AlarmScheduler;

//    com.brirevio.di.SettingsDialogFactory
public final class SettingsDialogFactory {
  public static TimerCallbacks provideInstance(TimerView timerView,
      RoomRadioDatabase roomRadioDatabase, AlarmScheduler alarmScheduler) {
    return Preconditions.checkNotNull(PresenterFactory.Companion.provideTimerCallbacks(timerView, roomRadioDatabase, alarmScheduler));
  }
}
