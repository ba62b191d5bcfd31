/*
 * Builds StationRepository objects for Dagger. It keeps one Provider for each dependency, and on
 * every get() it asks each provider for a value and passes them all to the StationRepository
 * constructor. create() wraps the providers into a factory, and newInstance() builds a repository
 * directly from values that are already resolved. Nothing is cached here, so every get() produces
 * a new repository.
 */
package com.brirevio.repository;

import android.content.Context;

import com.brirevio.registration.AccountRepository;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.GraphQLManager;
import com.brirevio.manager.LiveStationMetadataManager;
import com.brirevio.manager.PlaybackSessionTracker;
import com.brirevio.repository.room.RoomRadioDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationRepositoryFactory implements Factory<StationRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<GraphQLManager> graphQLManagerProvider;
    private final Provider<StationSource> stationSourceProvider;
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<RoomRadioDatabase> roomRadioDatabaseProvider;
    private final Provider<PlaybackSessionTracker> playbackSessionTrackerProvider;
    private final Provider<LiveStationMetadataManager> liveStationMetadataManagerProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    /**
     * The parameters come in newInstance's order, and each one is stored in the field whose
     * generic type matches it.
     */
    public StationRepositoryFactory(Provider<Context> provider, Provider<GraphQLManager> provider2, Provider<PlaybackSessionTracker> provider3, Provider<AppPreferences> provider4, Provider<RoomRadioDatabase> provider5, Provider<LiveStationMetadataManager> provider6, Provider<AnalyticsManager> provider7, Provider<AccountRepository> provider8, Provider<StationSource> provider9) {
        this.contextProvider = provider;
        this.graphQLManagerProvider = provider2;
        this.playbackSessionTrackerProvider = provider3;
        this.appPreferencesProvider = provider4;
        this.roomRadioDatabaseProvider = provider5;
        this.liveStationMetadataManagerProvider = provider6;
        this.analyticsManagerProvider = provider7;
        this.accountRepositoryProvider = provider8;
        this.stationSourceProvider = provider9;
    }

    public static StationRepositoryFactory create(Provider<Context> provider, Provider<GraphQLManager> provider2, Provider<PlaybackSessionTracker> provider3, Provider<AppPreferences> provider4, Provider<RoomRadioDatabase> provider5, Provider<LiveStationMetadataManager> provider6, Provider<AnalyticsManager> provider7, Provider<AccountRepository> provider8, Provider<StationSource> provider9) {
        return new StationRepositoryFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * The parameters are forwarded by position to the StationRepository constructor.
     */
    public static StationRepository newInstance(Context appContext, GraphQLManager graphQLManager, PlaybackSessionTracker playbackSessionTracker, AppPreferences appPreferences, RoomRadioDatabase roomRadioDatabase, LiveStationMetadataManager liveStationMetadataManager, AnalyticsManager analyticsManager, AccountRepository accountRepository, StationSource stationSource) {
        return new StationRepository(appContext, graphQLManager, playbackSessionTracker, appPreferences, roomRadioDatabase, liveStationMetadataManager, analyticsManager, accountRepository, stationSource);
    }

    @Override // javax.inject.Provider
    public StationRepository get() {
        // Each provider's get() is called exactly once per call, in newInstance's parameter order.
        // Whether a call returns a shared object or a fresh one depends on that provider.
        return newInstance(this.contextProvider.get(), this.graphQLManagerProvider.get(), this.playbackSessionTrackerProvider.get(), this.appPreferencesProvider.get(), this.roomRadioDatabaseProvider.get(), this.liveStationMetadataManagerProvider.get(), this.analyticsManagerProvider.get(), this.accountRepositoryProvider.get(), this.stationSourceProvider.get());
    }
}
