/*
 * Builds the StationSource by passing a StationsService and AppPreferences to
 * RepositoryModule.Companion.provideStationsRepository. create records the two providers without
 * resolving them. provideInstance is static, so callers with resolved values can use it directly,
 * and it rejects a null module result with NullPointerException.
 */
package com.brirevio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.api.service.StationsService;
import com.brirevio.manager.AppPreferences;
import com.brirevio.repository.StationSource;

//    com.brirevio.di.StationsRepositoryFactory
public final class StationsRepositoryFactory implements Factory<StationSource> {
  private final Provider<StationsService> serviceProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public StationsRepositoryFactory(Provider<StationsService> serviceProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static StationsRepositoryFactory create(Provider<StationsService> serviceProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new StationsRepositoryFactory(serviceProvider, preferencesProvider);
  }

  public static StationSource provideInstance(StationsService stationsService,
      AppPreferences appPreferences) {
    return Preconditions.checkNotNull(RepositoryModule.Companion.provideStationsRepository(stationsService, appPreferences));
  }

  @Override
  public StationSource get() {
    // Passes the service first, then the preferences, matching the module's parameters. Both
    // providers are read on every call, since nothing is cached here.
    return provideInstance(this.serviceProvider.get(), this.preferencesProvider.get());
  }
}
