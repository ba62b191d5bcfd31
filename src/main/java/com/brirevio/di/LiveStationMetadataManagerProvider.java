/*
 * Supplies a LiveStationMetadataManager by resolving an OkHttpClient and
 * an AppPreferences from two providers and passing them to
 * ServiceModule.companion.provideLiveStationMetadataManager through Preconditions.e. create() and
 * the constructor only keep the providers; get() resolves both on every call.
 */
package com.brirevio.di;

import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.LiveStationMetadataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LiveStationMetadataManagerProvider implements Factory<LiveStationMetadataManager> {
    private final Provider<okhttp3.OkHttpClient> schedulersProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public static LiveStationMetadataManagerProvider create(Provider<okhttp3.OkHttpClient> schedulersProvider, Provider<AppPreferences> preferencesProvider) {
        return new LiveStationMetadataManagerProvider(schedulersProvider, preferencesProvider);
    }

    public static LiveStationMetadataManager provideLiveStationMetadataManager(okhttp3.OkHttpClient schedulers, AppPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideLiveMetadataManager(schedulers, preferences));
    }

    @Override
    public LiveStationMetadataManager get() {
        // Resolves the OkHttpClient provider before the AppPreferences provider, matching
        // provideLiveStationMetadataManager's parameter order.
        return provideLiveStationMetadataManager(this.schedulersProvider.get(), this.preferencesProvider.get());
    }

    public LiveStationMetadataManagerProvider(Provider<okhttp3.OkHttpClient> schedulersProvider, Provider<AppPreferences> preferencesProvider) {
        this.schedulersProvider = schedulersProvider;
        this.preferencesProvider = preferencesProvider;
    }
}
