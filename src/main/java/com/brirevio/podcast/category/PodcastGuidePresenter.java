/*
 * Presenter of the podcast guide (the Discover tab, DiscoverFragment): a content page whose loading, rows and
 * actions are ContentPagePresenter's, handed its view and the guide's titles (local and trending podcasts,
 * categories, the no-network message) as PresenterFactory.createPodcastCategoriesPresenter builds it.
 */
package com.brirevio.podcast.category;

import com.brirevio.browse.ContentPagePresenter;
import com.brirevio.event.EventBus;
import com.brirevio.home.items.PageSectionBuilder;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.LiveStationMetadataManager;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.model.HomeFeedBuilder;
import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.ContentPageRepository;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;

import java.util.HashMap;

public final class PodcastGuidePresenter extends ContentPagePresenter implements DiscoverPresenter {

    public PodcastGuidePresenter(DiscoverView view, HashMap<String, String> titles, AccountRepository accountRepository,
            AnalyticsManager analyticsManager, ContentPageRepository contentPageRepository,
            LiveStationMetadataManager liveStationMetadataManager, PodcastRepository newPodcastRepository,
            NetworkMonitor networkConnectionWatcher, PageSectionBuilder contentPageModel, HomeFeedBuilder stationModel,
            RecentEventFormatter appStringUtils, EventBus rxEventBus, AppPreferences sharedPrefsManager,
            PodcastDownloadManager podcastDownloadManager) {
        super(view, contentPageRepository, liveStationMetadataManager, newPodcastRepository, contentPageModel,
                stationModel, accountRepository, analyticsManager, networkConnectionWatcher, rxEventBus, appStringUtils,
                titles, sharedPrefsManager, podcastDownloadManager);
    }
}
