/*
 * Turns API services, the Room database, preferences and managers into repository implementations,
 * each method checking its parameters for null and then calling one constructor. Three providers
 * are instance methods on RepositoryModule itself, and the rest live on the Companion object,
 * which callers reach through the static Companion field. Nothing is cached: every call builds a
 * new object. Several results are inputs to others here: a StationSource feeds
 * InteractiveRepository, ExclusiveStationMediaPreparer and ContentPageRepository, and the
 * RssFeedParser feeds ContentPageRepository.
 */
package com.brirevio.di;

import android.content.Context;
import com.brirevio.registration.AccountRepository;
import com.brirevio.api.branch.BranchSharingService;
import com.brirevio.api.location.LocationService;
import com.brirevio.api.search.SearchRetrofitService;
import com.brirevio.api.service.GenresService;
import com.brirevio.api.service.MarketsService;
import com.brirevio.api.service.StationsService;
import com.brirevio.repository.BranchSharingRepositoryImpl;
import com.brirevio.repository.ContentPageRepository;
import com.brirevio.repository.GenreDataSource;
import com.brirevio.repository.LocationMarketSource;
import com.brirevio.repository.LocationRepositoryImpl;
import com.brirevio.repository.MarketSource;
import com.brirevio.repository.SearchDataSource;
import com.brirevio.repository.SearchRepositoryImpl;
import com.brirevio.repository.ShareDataSource;
import com.brirevio.repository.StationInfoHolder;
import com.brirevio.repository.StationSource;
import com.brirevio.repository.impl.NewGenreRepositoryImpl;
import com.brirevio.repository.impl.NewMarketsRepositoryImpl;
import com.brirevio.repository.impl.NewStationsRepositoryImpl;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.GraphQLManager;
import com.brirevio.manager.LocationTracker;
import com.brirevio.manager.PlaybackSessionTracker;
import com.brirevio.playerComponents.exclusive.ExclusiveStationMediaPreparer;
import com.brirevio.playerComponents.interactive.InteractiveRepository;
import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.util.RssFeedParser;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryModule {
  /**
   * Single Companion created when the class loads. The null fills the marker parameter of the
   * public constructor, which only forwards to the private one.
   */
  public static final Companion Companion = new Companion(null);

  public final SearchDataSource provideSearchRepository(SearchRetrofitService searchService,
      RoomRadioDatabase roomRadioDatabase) {
    // checkNotNullParameter throws, naming the parameter, when an argument is null. A bad argument
    // therefore fails here rather than later inside the repository.
    Intrinsics.checkNotNullParameter(searchService, "searchService");
    Intrinsics.checkNotNullParameter(roomRadioDatabase, "roomRadioDatabase");
    // Two DAOs are read from the database now and passed instead of the database itself.
    // SearchRepositoryImpl receives the service, then the settings DAO, then the category DAO.
    return new SearchRepositoryImpl(searchService, roomRadioDatabase.settingsDao(), roomRadioDatabase.categoryDao());
  }

  public final ShareDataSource provideBranchRepository(BranchSharingService branchService) {
    Intrinsics.checkNotNullParameter(branchService, "branchService");
    // Returned as the ShareDataSource interface, so callers see only that type.
    return new BranchSharingRepositoryImpl(branchService);
  }

  public final LocationMarketSource provideLocationRepository(LocationService locationService) {
    Intrinsics.checkNotNullParameter(locationService, "locationService");
    // Returned as LocationMarketSource, hiding LocationRepositoryImpl from callers.
    return new LocationRepositoryImpl(locationService);
  }

  /**
   * Holds most providers. Its public constructor only accepts the marker and delegates to the
   * private one, so the static field is the usual instance.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final StationSource provideStationsRepository(StationsService stationsService,
        AppPreferences sharedPrefsManager) {
      Intrinsics.checkNotNullParameter(stationsService, "stationsService");
      Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
      // The repository receives both the service and the preferences, in that order.
      return new NewStationsRepositoryImpl(stationsService, sharedPrefsManager);
    }

    public final GenreDataSource provideGenresRepository(GenresService genresService) {
      Intrinsics.checkNotNullParameter(genresService, "genresService");
      // One service in, one repository out; nothing else is needed.
      return new NewGenreRepositoryImpl(genresService);
    }

    public final MarketSource provideMarketsRepository(MarketsService marketsService) {
      Intrinsics.checkNotNullParameter(marketsService, "marketsService");
      return new NewMarketsRepositoryImpl(marketsService);
    }

    public final RssFeedParser provideRssRepository(RssFeedParser rssFeedParser) {
      Intrinsics.checkNotNullParameter(rssFeedParser, "rssFeedParser");
      // The parser is the repository: it loads and parses the feeds itself.
      return rssFeedParser;
    }

    /**
     * Takes a whole AccountRepository but hands on only what getState() returns at this call.
     */
    public final InteractiveRepository providePlayerService(Context applicationContext,
        PlaybackSessionTracker tritonListenerTrackerManager, AnalyticsManager analyticsManager,
        AccountRepository accountRepository, RoomRadioDatabase roomRadioDatabase,
        AppPreferences sharedPrefsManager, LocationTracker locationManager,
        StationSource stationsRepository) {
      // The checks run in declaration order, so the first null argument is the one reported.
      Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
      Intrinsics.checkNotNullParameter(tritonListenerTrackerManager, "tritonListenerTrackerManager");
      Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
      Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
      Intrinsics.checkNotNullParameter(roomRadioDatabase, "roomRadioDatabase");
      Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
      Intrinsics.checkNotNullParameter(locationManager, "locationManager");
      Intrinsics.checkNotNullParameter(stationsRepository, "stationsRepository");
      // Arguments go in the constructor's order; in place of the repository it receives
      // accountRepository.getState().
      return new InteractiveRepository(applicationContext, locationManager, accountRepository.getState(), sharedPrefsManager, roomRadioDatabase, stationsRepository, tritonListenerTrackerManager, analyticsManager);
    }

    public final ExclusiveStationMediaPreparer providePlayerManager(Context applicationContext,
        StationSource newStationsRepository, AnalyticsManager analyticsManager,
        RoomRadioDatabase roomRadioDatabase,
        PlaybackSessionTracker tritonListenerTrackerManager) {
      Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
      Intrinsics.checkNotNullParameter(newStationsRepository, "newStationsRepository");
      Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
      Intrinsics.checkNotNullParameter(roomRadioDatabase, "roomRadioDatabase");
      Intrinsics.checkNotNullParameter(tritonListenerTrackerManager, "tritonListenerTrackerManager");
      // All five arguments go to ExclusiveStationMediaPreparer in parameter order.
      return new ExclusiveStationMediaPreparer(applicationContext, newStationsRepository, analyticsManager, roomRadioDatabase, tritonListenerTrackerManager);
    }

    public final StationInfoHolder provideGraphQLRepository(GraphQLManager graphQLManager) {
      Intrinsics.checkNotNullParameter(graphQLManager, "graphQLManager");
      // Wraps the GraphQLManager in a StationInfoHolder.
      return new StationInfoHolder(graphQLManager);
    }

    /**
     * Eight dependencies are forwarded in the same order. Here the AccountRepository is passed
     * whole, unlike providePlayerService, which passes only its state.
     */
    public final ContentPageRepository provideCoreRepository(GraphQLManager graphQLManager,
        AccountRepository accountRepository, RoomRadioDatabase roomRadioDatabase,
        AnalyticsManager analyticsManager, StationSource stationRepository,
        RssFeedParser rssRepository, PodcastRepository newPodcastRepository,
        AppPreferences sharedPrefsManager) {
      Intrinsics.checkNotNullParameter(graphQLManager, "graphQLManager");
      Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
      Intrinsics.checkNotNullParameter(roomRadioDatabase, "roomRadioDatabase");
      Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
      Intrinsics.checkNotNullParameter(stationRepository, "stationRepository");
      Intrinsics.checkNotNullParameter(rssRepository, "rssRepository");
      Intrinsics.checkNotNullParameter(newPodcastRepository, "newPodcastRepository");
      Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
      return new ContentPageRepository(graphQLManager, accountRepository, roomRadioDatabase, analyticsManager, stationRepository, rssRepository, newPodcastRepository, sharedPrefsManager);
    }
  }
}
