/*
 * Supplies a LiveStationMetadataManager, whatever the class name suggests, by resolving an OkHttpClient and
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

public final class SchedulersProvider implements Factory<LiveStationMetadataManager> {
    private final Provider<okhttp3.OkHttpClient> schedulersProvider;
    /**
     * Holds the AppPreferences provider despite its name; it feeds the second argument of
     * provideRepository.
     */
    private final Provider<AppPreferences> repositoryProvider;

    public static SchedulersProvider create(Provider<okhttp3.OkHttpClient> schedulersProvider2, Provider<AppPreferences> repositoryProvider2) {
        return new SchedulersProvider(schedulersProvider2, repositoryProvider2);
    }

    public static LiveStationMetadataManager provideRepository(okhttp3.OkHttpClient schedulers, AppPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideLiveMetadataManager(schedulers, preferences));
    }

    @Override
    public LiveStationMetadataManager get() {
        // Resolves the OkHttpClient provider before the AppPreferences provider, matching
        // provideRepository's parameter order.
        return provideRepository(this.schedulersProvider.get(), this.repositoryProvider.get());
    }

    public SchedulersProvider(Provider<okhttp3.OkHttpClient> schedulersProvider2, Provider<AppPreferences> repositoryProvider2) {
        this.schedulersProvider = schedulersProvider2;
        this.repositoryProvider = repositoryProvider2;
    }
}
