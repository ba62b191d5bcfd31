/*
 * Assembles ExclusiveStationRepository instances through
 * ServiceModule.Companion.provideExclusiveStationRepository from six inputs: PlayerUtils, an OkHttpClient
 * value, AppPreferences, RoomRadioDatabase, FirebaseInstanceId and GraphQLManager. The component
 * supplies one Provider for each via create. get() reads them in that order and calls the static
 * provideInstance, which generated code may also call with resolved values. The factory caches
 * nothing.
 */
package com.brirevio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.iid.FirebaseInstanceId;
import com.brirevio.exclusive.ExclusiveStationRepository;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.GraphQLManager;
import com.brirevio.manager.PlayerUtils;
import com.brirevio.repository.room.RoomRadioDatabase;

//    com.brirevio.di.ExclusiveStationRepositoryFactory
public final class ExclusiveStationRepositoryFactory implements Factory<ExclusiveStationRepository> {
  /**
   * Supplies the PlayerUtils, the first module argument.
   */
  private final Provider<PlayerUtils> tokenProvider;

  /**
   * Supplies the OkHttpClient value, the second module argument.
   */
  private final Provider<okhttp3.OkHttpClient> networkProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<RoomRadioDatabase> databaseProvider;

  /**
   * Supplies the FirebaseInstanceId, the fifth module argument.
   */
  private final Provider<FirebaseInstanceId> instanceIdProvider;

  /**
   * Supplies the GraphQLManager, the last module argument.
   */
  private final Provider<GraphQLManager> repositoryProvider;

  public ExclusiveStationRepositoryFactory(Provider<PlayerUtils> tokenProvider,
      Provider<okhttp3.OkHttpClient> networkProvider, Provider<AppPreferences> preferencesProvider,
      Provider<RoomRadioDatabase> databaseProvider, Provider<FirebaseInstanceId> instanceIdProvider,
      Provider<GraphQLManager> repositoryProvider) {
    this.tokenProvider = tokenProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.instanceIdProvider = instanceIdProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ExclusiveStationRepositoryFactory create(Provider<PlayerUtils> tokenProvider,
      Provider<okhttp3.OkHttpClient> networkProvider, Provider<AppPreferences> preferencesProvider,
      Provider<RoomRadioDatabase> databaseProvider, Provider<FirebaseInstanceId> instanceIdProvider,
      Provider<GraphQLManager> repositoryProvider) {
    return new ExclusiveStationRepositoryFactory(tokenProvider, networkProvider, preferencesProvider, databaseProvider, instanceIdProvider, repositoryProvider);
  }

  public static ExclusiveStationRepository provideInstance(PlayerUtils playerUtils,
      okhttp3.OkHttpClient client, AppPreferences appPreferences, RoomRadioDatabase roomRadioDatabase,
      FirebaseInstanceId firebaseInstanceId, GraphQLManager graphQLManager) {
    // A null from the module raises NullPointerException here, so the repository handed to
    // injection sites is never null.
    return Preconditions.checkNotNull(ServiceModule.companion.provideNapsterRepository(playerUtils, client, appPreferences, roomRadioDatabase, firebaseInstanceId, graphQLManager));
  }

  @Override
  public ExclusiveStationRepository get() {
    // All six providers are resolved on every call, in the module's parameter order, before the
    // module runs.
    return provideInstance(this.tokenProvider.get(), this.networkProvider.get(), this.preferencesProvider.get(), this.databaseProvider.get(), this.instanceIdProvider.get(), this.repositoryProvider.get());
  }
}
