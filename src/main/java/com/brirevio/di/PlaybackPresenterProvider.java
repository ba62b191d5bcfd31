/*
 * Builds the PlayerScreen from fifteen collaborators, spanning the Room database, analytics,
 * account, station, podcast, download and market sources, preferences, an RssFeedParser and a
 * com.facebook.appevents.AppEventsLogger value. It forwards them unchanged to
 * PresenterFactory.Companion.providePlaybackPresenter and returns the result through
 * Preconditions.checkNotNull.
 */
package com.brirevio.di;

import com.brirevio.registration.AccountRepository;
import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.repository.MarketSource;
import com.brirevio.repository.StationRepository;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.LiveStationMetadataManager;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.station.presenter.PlaybackView;
import com.brirevio.station.presenter.PlayerScreen;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.util.RssFeedParser;

import dagger.internal.Preconditions;

public final class PlaybackPresenterProvider {
    /**
     * Stateless, so each call reaches PresenterFactory again. The order here, from the
     * PlaybackView first to the MarketSource last, is the order providePlaybackPresenter receives
     * them, so a new collaborator must be placed in the same position in both.
     */
    public static PlayerScreen providePlaybackPresenter(PlaybackView view, RoomRadioDatabase roomRadioDatabase, AnalyticsManager analyticsManager, AccountRepository accountRepository, StationRepository stationRepository, LiveStationMetadataManager nexLiveStationMetadataManager, EventBus eventBus, RecentEventFormatter recentEventFormatter, NetworkMonitor networkMonitor, PodcastDownloadManager downloadManager, RssFeedParser rssFeedParser, AppPreferences nexAppPreferences, PodcastRepository nexRepository, com.facebook.appevents.AppEventsLogger facebookLogger, MarketSource marketSource) {
        return Preconditions.checkNotNull(PresenterFactory.Companion.providePlaybackPresenter(view, roomRadioDatabase, analyticsManager, accountRepository, stationRepository, nexLiveStationMetadataManager, eventBus, recentEventFormatter, networkMonitor, downloadManager, rssFeedParser, nexAppPreferences, nexRepository, facebookLogger, marketSource));
    }
}
