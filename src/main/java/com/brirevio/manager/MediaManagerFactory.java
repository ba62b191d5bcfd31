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

public final class MediaManagerFactory implements f.b.d_2<PodcastDownloadManager> {
    private final i.a.a<AnalyticsManager> analyticsProvider;
    private final i.a.a<Context> contextProvider;
    private final i.a.a<PodcastRepository> repositoryProvider;
    private final i.a.a<NetworkMonitor> utilProvider;
    private final i.a.a<AppPreferences> queueProvider;

    public MediaManagerFactory(i.a.a<Context> contextProvider, i.a.a<NetworkMonitor> utilProvider, i.a.a<PodcastRepository> repositoryProvider, i.a.a<AppPreferences> queueProvider, i.a.a<AnalyticsManager> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.utilProvider = utilProvider;
        this.repositoryProvider = repositoryProvider;
        this.queueProvider = queueProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MediaManagerFactory create(i.a.a<Context> contextProvider, i.a.a<NetworkMonitor> utilProvider, i.a.a<PodcastRepository> repositoryProvider, i.a.a<AppPreferences> queueProvider, i.a.a<AnalyticsManager> analyticsProvider) {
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
