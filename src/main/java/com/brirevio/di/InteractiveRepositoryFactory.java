/*
 * Builds InteractiveRepository instances by feeding eight dependencies into
 * RepositoryModule.Companion.providePlayerService. The generated component passes one Provider per
 * dependency to create. Those providers are only read when get() runs, which pulls all eight in
 * the parameter order of provideInstance and delegates to it. provideInstance is static, so code
 * holding resolved values can skip the providers. No instance is cached, and a null from the
 * module fails with NullPointerException.
 */
package com.brirevio.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.LocationTracker;
import com.brirevio.manager.PlaybackSessionTracker;
import com.brirevio.playerComponents.interactive.InteractiveRepository;
import com.brirevio.repository.StationSource;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.registration.AccountRepository;

//    com.brirevio.di.InteractiveRepositoryFactory
public final class InteractiveRepositoryFactory implements Factory<InteractiveRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the PlaybackSessionTracker, the second argument to the module.
   */
  private final Provider<PlaybackSessionTracker> userProvider;

  private final Provider<AnalyticsManager> settingsProvider;

  private final Provider<AccountRepository> accountProvider;

  private final Provider<RoomRadioDatabase> databaseProvider;

  private final Provider<AppPreferences> preferencesProvider;

  /**
   * Supplies the LocationTracker, the seventh argument to the module.
   */
  private final Provider<LocationTracker> playlistProvider;

  private final Provider<StationSource> stationsProvider;

  public InteractiveRepositoryFactory(Provider<Context> contextProvider,
      Provider<PlaybackSessionTracker> userProvider, Provider<AnalyticsManager> settingsProvider,
      Provider<AccountRepository> accountProvider, Provider<RoomRadioDatabase> databaseProvider,
      Provider<AppPreferences> preferencesProvider, Provider<LocationTracker> playlistProvider,
      Provider<StationSource> stationsProvider) {
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
    this.accountProvider = accountProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.playlistProvider = playlistProvider;
    this.stationsProvider = stationsProvider;
  }

  /**
   * Only stores the providers. No dependency is created until get() runs, so the order in which
   * the providers were built does not matter here.
   */
  public static InteractiveRepositoryFactory create(Provider<Context> contextProvider,
      Provider<PlaybackSessionTracker> userProvider, Provider<AnalyticsManager> settingsProvider,
      Provider<AccountRepository> accountProvider, Provider<RoomRadioDatabase> databaseProvider,
      Provider<AppPreferences> preferencesProvider, Provider<LocationTracker> playlistProvider,
      Provider<StationSource> stationsProvider) {
    return new InteractiveRepositoryFactory(contextProvider, userProvider, settingsProvider, accountProvider, databaseProvider, preferencesProvider, playlistProvider, stationsProvider);
  }

  public static InteractiveRepository provideInstance(Context context,
      PlaybackSessionTracker playbackSessionTracker, AnalyticsManager analyticsManager,
      AccountRepository accountRepository, RoomRadioDatabase roomRadioDatabase,
      AppPreferences appPreferences, LocationTracker locationTracker,
      StationSource stationSource) {
    // Parameter order here mirrors providePlayerService exactly. The module, not this class,
    // decides how the eight inputs are combined.
    return Preconditions.checkNotNull(RepositoryModule.Companion.providePlayerService(context, playbackSessionTracker, analyticsManager, accountRepository, roomRadioDatabase, appPreferences, locationTracker, stationSource));
  }

  @Override
  public InteractiveRepository get() {
    // Each call resolves all eight providers again before delegating. Whether they return shared
    // or new objects depends on the providers.
    return provideInstance(this.contextProvider.get(), this.userProvider.get(), this.settingsProvider.get(), this.accountProvider.get(), this.databaseProvider.get(), this.preferencesProvider.get(), this.playlistProvider.get(), this.stationsProvider.get());
  }
}
