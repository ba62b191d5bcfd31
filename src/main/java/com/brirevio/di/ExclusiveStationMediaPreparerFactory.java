/*
 * Creates ExclusiveStationMediaPreparer objects through
 * RepositoryModule.Companion.providePlayerManager from a Context, StationSource, AnalyticsManager,
 * RoomRadioDatabase and PlaybackSessionTracker. The component calls create once with five
 * providers. get() later draws each value and forwards them, in that order, to provideInstance,
 * which can also be called directly with resolved values. Nothing is cached between calls.
 */
package com.brirevio.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.PlaybackSessionTracker;
import com.brirevio.playerComponents.exclusive.ExclusiveStationMediaPreparer;
import com.brirevio.repository.StationSource;
import com.brirevio.repository.room.RoomRadioDatabase;

//    com.brirevio.di.ExclusiveStationMediaPreparerFactory
public final class ExclusiveStationMediaPreparerFactory implements Factory<ExclusiveStationMediaPreparer> {
  private final Provider<Context> contextProvider;

  private final Provider<StationSource> stationsProvider;

  /**
   * Holds the AnalyticsManager provider, which is read third in get().
   */
  private final Provider<AnalyticsManager> settingsProvider;

  private final Provider<RoomRadioDatabase> databaseProvider;

  /**
   * Supplies the PlaybackSessionTracker, the last argument passed to the module.
   */
  private final Provider<PlaybackSessionTracker> repositoryProvider;

  public ExclusiveStationMediaPreparerFactory(Provider<Context> contextProvider, Provider<StationSource> stationsProvider,
      Provider<AnalyticsManager> settingsProvider, Provider<RoomRadioDatabase> databaseProvider,
      Provider<PlaybackSessionTracker> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.stationsProvider = stationsProvider;
    this.settingsProvider = settingsProvider;
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ExclusiveStationMediaPreparerFactory create(Provider<Context> contextProvider,
      Provider<StationSource> stationsProvider, Provider<AnalyticsManager> settingsProvider,
      Provider<RoomRadioDatabase> databaseProvider, Provider<PlaybackSessionTracker> repositoryProvider) {
    return new ExclusiveStationMediaPreparerFactory(contextProvider, stationsProvider, settingsProvider, databaseProvider, repositoryProvider);
  }

  public static ExclusiveStationMediaPreparer provideInstance(Context context,
      StationSource stationSource, AnalyticsManager analyticsManager,
      RoomRadioDatabase roomRadioDatabase, PlaybackSessionTracker playbackSessionTracker) {
    // A null from providePlayerManager becomes a NullPointerException here, so injected fields
    // never see null.
    return Preconditions.checkNotNull(RepositoryModule.Companion.providePlayerManager(context, stationSource, analyticsManager, roomRadioDatabase, playbackSessionTracker));
  }

  @Override
  public ExclusiveStationMediaPreparer get() {
    // Argument order must match provideInstance's parameter list. All five provider get() calls
    // run each time this method is invoked.
    return provideInstance(this.contextProvider.get(), this.stationsProvider.get(), this.settingsProvider.get(), this.databaseProvider.get(), this.repositoryProvider.get());
  }
}
