/*
 * Builds PodcastDownloadManager objects from five stored providers. get asks each provider for its
 * value at call time and hands the values to newInstance, which calls the constructor directly, so
 * every get produces a new manager. create and newInstance are static shortcuts that build the
 * factory and the manager.
 */
package com.brirevio.manager;

import android.content.Context;

import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.util.NetworkMonitor;

public final class MediaManagerFactory implements dagger.internal.Factory<PodcastDownloadManager> {
    private final javax.inject.Provider<AnalyticsManager> analyticsProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PodcastRepository> repositoryProvider;
    private final javax.inject.Provider<NetworkMonitor> utilProvider;
    private final javax.inject.Provider<AppPreferences> queueProvider;

    public MediaManagerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NetworkMonitor> utilProvider, javax.inject.Provider<PodcastRepository> repositoryProvider, javax.inject.Provider<AppPreferences> queueProvider, javax.inject.Provider<AnalyticsManager> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.utilProvider = utilProvider;
        this.repositoryProvider = repositoryProvider;
        this.queueProvider = queueProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MediaManagerFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NetworkMonitor> utilProvider, javax.inject.Provider<PodcastRepository> repositoryProvider, javax.inject.Provider<AppPreferences> queueProvider, javax.inject.Provider<AnalyticsManager> analyticsProvider) {
        return new MediaManagerFactory(contextProvider, utilProvider, repositoryProvider, queueProvider, analyticsProvider);
    }

    public static PodcastDownloadManager newInstance(Context context, NetworkMonitor networkMonitor, PodcastRepository repositoryProvider, AppPreferences queueProvider, AnalyticsManager analyticsManger) {
        return new PodcastDownloadManager(context, networkMonitor, repositoryProvider, queueProvider, analyticsManger);
    }

    @Override
    public PodcastDownloadManager get() {
        // The argument order differs from the order the fields are declared in and must match
        // newInstance: context, NetworkMonitor, repository, AppPreferences, then analytics. The
        // compiler catches a swap only because all five types differ.
        return newInstance(contextProvider.get(), utilProvider.get(), repositoryProvider.get(), queueProvider.get(), analyticsProvider.get());
    }
}
