/*
 * Builds a DiscoverPresenter from eleven collaborators, among them account, content page, podcast
 * and download sources, by forwarding them unchanged to
 * PresenterFactory.Companion.provideDiscoverPresenter and returning the result through
 * Preconditions.checkNotNull.
 */
package com.brirevio.di;

import com.brirevio.registration.AccountRepository;
import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.repository.ContentPageRepository;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.LiveStationMetadataManager;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.podcast.category.DiscoverPresenter;
import com.brirevio.podcast.category.DiscoverView;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;

import dagger.internal.Preconditions;

public final class PlayerRepositoryProvider {
    /**
     * Static and without fields, so each call goes to PresenterFactory again with whatever the
     * caller passes. The argument order here is the order provideDiscoverPresenter receives them,
     * with the view second and the download manager last.
     */
    public static DiscoverPresenter provideDiscoverPresenter(RecentEventFormatter recentEventFormatter, DiscoverView discoverView, AccountRepository accountRepository, ContentPageRepository contentPageRepository, LiveStationMetadataManager nexLiveStationMetadataManager, PodcastRepository nexRepository, NetworkMonitor networkMonitor, EventBus eventBus, AnalyticsManager analyticsManager, AppPreferences nexAppPreferences, PodcastDownloadManager downloadManager) {
        return Preconditions.checkNotNull(PresenterFactory.Companion.provideDiscoverPresenter(recentEventFormatter, discoverView, accountRepository, contentPageRepository, nexLiveStationMetadataManager, nexRepository, networkMonitor, eventBus, analyticsManager, nexAppPreferences, downloadManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
