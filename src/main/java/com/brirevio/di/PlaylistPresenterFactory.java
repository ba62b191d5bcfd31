/*
 * Offers a static builder for HomeDependencies that forwards twelve already-resolved
 * collaborators, from the HomeBaseContract through the com.facebook.appevents.AppEventsLogger logger, to
 * PresenterFactory.Companion.provideHomeDependencies. It keeps no state and resolves nothing
 * itself, so the caller must supply every argument.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.event.EventBus;
import com.brirevio.home.contract.HomeBaseContract;
import com.brirevio.home.contract.HomeDependencies;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.LiveStationMetadataManager;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.repository.ContentPageRepository;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.registration.AccountRepository;

//    com.brirevio.di.PlaylistPresenterFactory
public final class PlaylistPresenterFactory {
  public static HomeDependencies provideInstance(HomeBaseContract homeBaseContract,
      ContentPageRepository contentPageRepository, PodcastRepository podcastRepository,
      LiveStationMetadataManager liveStationMetadataManager, AccountRepository accountRepository,
      AnalyticsManager analyticsManager, EventBus eventBus, RecentEventFormatter recentEventFormatter,
      NetworkMonitor networkMonitor, AppPreferences appPreferences,
      PodcastDownloadManager podcastDownloadManager, com.facebook.appevents.AppEventsLogger facebookLogger) {
    // Arguments are forwarded in exactly the order received, so the parameter list must stay
    // aligned with provideHomeDependencies. A null result is rejected with NullPointerException
    // rather than returned.
    return Preconditions.checkNotNull(PresenterFactory.Companion.provideHomeDependencies(homeBaseContract, contentPageRepository, podcastRepository, liveStationMetadataManager, accountRepository, analyticsManager, eventBus, recentEventFormatter, networkMonitor, appPreferences, podcastDownloadManager, facebookLogger));
  }
}
