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

public final class ServiceFactory implements Factory<StationRepository> {
    private final Provider<Context> contextProvider;
    /**
     * The field names do not match the types they hold, so go by the generic type:
     * dataSourceProvider supplies the GraphQLManager, preferencesProvider the RoomRadioDatabase
     * and dispatcherProvider the StationSource.
     */
    private final Provider<GraphQLManager> dataSourceProvider;
    private final Provider<StationSource> dispatcherProvider;
    private final Provider<AccountRepository> networkProvider;
    private final Provider<RoomRadioDatabase> preferencesProvider;
    private final Provider<PlaybackSessionTracker> storageProvider;
    private final Provider<LiveStationMetadataManager> cacheProvider;
    private final Provider<AppPreferences> settingsProvider;
    private final Provider<AnalyticsManager> databaseProvider;

    /**
     * The parameters come in newInstance's order, and each one is stored in the field whose
     * generic type matches it, whatever that field is named.
     */
    public ServiceFactory(Provider<Context> provider, Provider<GraphQLManager> provider2, Provider<PlaybackSessionTracker> provider3, Provider<AppPreferences> provider4, Provider<RoomRadioDatabase> provider5, Provider<LiveStationMetadataManager> provider6, Provider<AnalyticsManager> provider7, Provider<AccountRepository> provider8, Provider<StationSource> provider9) {
        this.contextProvider = provider;
        this.dataSourceProvider = provider2;
        this.storageProvider = provider3;
        this.settingsProvider = provider4;
        this.preferencesProvider = provider5;
        this.cacheProvider = provider6;
        this.databaseProvider = provider7;
        this.networkProvider = provider8;
        this.dispatcherProvider = provider9;
    }

    public static ServiceFactory create(Provider<Context> provider, Provider<GraphQLManager> provider2, Provider<PlaybackSessionTracker> provider3, Provider<AppPreferences> provider4, Provider<RoomRadioDatabase> provider5, Provider<LiveStationMetadataManager> provider6, Provider<AnalyticsManager> provider7, Provider<AccountRepository> provider8, Provider<StationSource> provider9) {
        return new ServiceFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * The parameter names also differ from their types (storage is the PlaybackSessionTracker,
     * database the RoomRadioDatabase, cache the AnalyticsManager). They are forwarded by position
     * to the StationRepository constructor.
     */
    public static StationRepository newInstance(Context appContext, GraphQLManager dataSource, PlaybackSessionTracker storage, AppPreferences settings, RoomRadioDatabase database, LiveStationMetadataManager preferences, AnalyticsManager cache, AccountRepository network, StationSource dispatcher) {
        return new StationRepository(appContext, dataSource, storage, settings, database, preferences, cache, network, dispatcher);
    }

    @Override // javax.inject.Provider
    public StationRepository get() {
        // Each provider's get() is called exactly once per call, in newInstance's parameter order.
        // Whether a call returns a shared object or a fresh one depends on that provider.
        return newInstance(this.contextProvider.get(), this.dataSourceProvider.get(), this.storageProvider.get(), this.settingsProvider.get(), this.preferencesProvider.get(), this.cacheProvider.get(), this.databaseProvider.get(), this.networkProvider.get(), this.dispatcherProvider.get());
    }
}
