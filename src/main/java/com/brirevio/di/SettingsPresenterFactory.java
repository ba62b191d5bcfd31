/*
 * Builds the AlarmEditContract returned by PresenterFactory.Companion.createSettingsPresenter. Its four
 * inputs (view, Room database, alarm scheduler, network monitor) are passed through in that order,
 * and a null result throws.
 */
package com.brirevio.di;

import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.ui.settings.AlarmEditView;
import com.brirevio.ui.settings.AlarmEditContract;
import com.brirevio.util.AlarmScheduler;
import com.brirevio.util.NetworkMonitor;
import dagger.internal.Preconditions;

public final class SettingsPresenterFactory {
  public static AlarmEditContract create(AlarmEditView view, RoomRadioDatabase roomRadioDatabase,
      AlarmScheduler alarmScheduler, NetworkMonitor networkMonitor) {
    return Preconditions.checkNotNullFromProvides(PresenterFactory.Companion.createSettingsPresenter(view,
        roomRadioDatabase, alarmScheduler, networkMonitor));
  }
}
