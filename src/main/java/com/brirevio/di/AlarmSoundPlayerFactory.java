/*
 * Supplies an AlarmSoundPlayer from ServiceModule.Companion.provideAlarmSoundPlayer with no
 * inputs. One lazily created factory instance serves get() and the static method.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.AlarmSoundPlayer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmSoundPlayerFactory implements Factory<AlarmSoundPlayer> {
  public static AlarmSoundPlayerFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static AlarmSoundPlayer provideAlarmSoundPlayer() {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideSettingsDataSource());
  }

  @Override
  public AlarmSoundPlayer get() {
    return provideAlarmSoundPlayer();
  }

  private static final class Holder {
    private static final AlarmSoundPlayerFactory INSTANCE = new AlarmSoundPlayerFactory();
  }
}
