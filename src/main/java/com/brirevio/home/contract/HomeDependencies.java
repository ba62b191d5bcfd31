/*
 * Contract listing the collaborators that home-screen code can ask for, on top of the
 * FavoriteListView methods it extends. HomePresenter implements it. It returns most objects from
 * its ContentPagePresenter superclass and keeps the account repository, analytics manager, network
 * monitor and AppEventsLogger as its own fields.
 */
package com.brirevio.home.contract;

import com.facebook.appevents.AppEventsLogger;
import com.brirevio.registration.AccountRepository;
import com.brirevio.browse.FavoriteListView;
import com.brirevio.repository.ContentPageRepository;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.LiveStationMetadataManager;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.home.items.PageSectionBuilder;
import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;

import java.util.HashMap;

public interface HomeDependencies extends FavoriteListView {
    /**
     * Titles keyed and valued by strings; HomePresenter returns the map held by its superclass.
     */
    HashMap<String, String> getTitles();

    LiveStationMetadataManager getLiveStationMetadataManager();

    PodcastDownloadManager getPodcastDownloadManager();

    AppPreferences getSharedPrefsManager();

    ContentPageRepository getContentPageRepository();

    RecentEventFormatter getAppStringUtils();

    PodcastRepository getNewPodcastRepository();

    PageSectionBuilder getContentPageModel();

    AccountRepository getAccountRepository();

    NetworkMonitor getNetworkConnectionWatcher();

    AnalyticsManager getAnalyticsManager();

    AppEventsLogger getFacebookLogger();
}
