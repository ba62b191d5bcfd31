/*
 * Produces the AlarmScheduler by passing a Context, AppPreferences and RoomRadioDatabase, each
 * drawn from its own Provider, to ServiceModule.Companion.provideAlarmScheduler. create stores the
 * providers without calling them. get() resolves all three on every call, in the order context,
 * preferences, database, and delegates to provideInstance.
 */
package com.brirevio.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.manager.AppPreferences;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.util.AlarmScheduler;

//    com.brirevio.di.AlarmSchedulerFactory
public final class AlarmSchedulerFactory implements Factory<AlarmScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<RoomRadioDatabase> databaseProvider;

  public AlarmSchedulerFactory(Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider,
      Provider<RoomRadioDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
  }

  public static AlarmSchedulerFactory create(Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider,
      Provider<RoomRadioDatabase> databaseProvider) {
    return new AlarmSchedulerFactory(contextProvider, preferencesProvider, databaseProvider);
  }

  public static AlarmScheduler provideInstance(Context context, AppPreferences appPreferences,
      RoomRadioDatabase roomRadioDatabase) {
    // checkNotNull turns a null result from the module into a NullPointerException here, rather
    // than later at the injection site.
    return Preconditions.checkNotNull(ServiceModule.companion.provideDeviceInfo(context, appPreferences, roomRadioDatabase));
  }

  @Override
  public AlarmScheduler get() {
    return provideInstance(this.contextProvider.get(), this.preferencesProvider.get(), this.databaseProvider.get());
  }
}
