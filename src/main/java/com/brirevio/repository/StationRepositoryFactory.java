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
    public StationRepositoryFactory(Provider<Context> contextProvider, Provider<GraphQLManager> graphQLManagerProvider, Provider<PlaybackSessionTracker> playbackSessionTrackerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<RoomRadioDatabase> roomRadioDatabaseProvider, Provider<LiveStationMetadataManager> liveStationMetadataManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<StationSource> stationSourceProvider) {
        this.contextProvider = contextProvider;
        this.graphQLManagerProvider = graphQLManagerProvider;
        this.playbackSessionTrackerProvider = playbackSessionTrackerProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.roomRadioDatabaseProvider = roomRadioDatabaseProvider;
        this.liveStationMetadataManagerProvider = liveStationMetadataManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.stationSourceProvider = stationSourceProvider;
    }

    public static StationRepositoryFactory create(Provider<Context> contextProvider, Provider<GraphQLManager> graphQLManagerProvider, Provider<PlaybackSessionTracker> playbackSessionTrackerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<RoomRadioDatabase> roomRadioDatabaseProvider, Provider<LiveStationMetadataManager> liveStationMetadataManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<StationSource> stationSourceProvider) {
        return new StationRepositoryFactory(contextProvider, graphQLManagerProvider, playbackSessionTrackerProvider, appPreferencesProvider, roomRadioDatabaseProvider, liveStationMetadataManagerProvider, analyticsManagerProvider, accountRepositoryProvider, stationSourceProvider);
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
