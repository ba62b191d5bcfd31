/*
 * Root Dagger component for BrirevioApplication: it injects the application object through
 * AndroidInjector and exposes app-wide objects through provision methods, so code outside field
 * injection can still fetch them from the component. Dagger resolves each provision method by its
 * return type alone, so the method name plays no part in which binding is returned.
 */
package com.brirevio.di;

import com.brirevio.BrirevioApplication;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.repository.MarketSource;
import com.brirevio.util.BranchShareManager;
import com.brirevio.repository.StationInfoHolder;
import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.StationRepository;
import com.brirevio.exclusive.ExclusiveStationRepository;
import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.repository.ShareDataSource;
import com.brirevio.manager.GraphQLManager;
import com.brirevio.util.AdManager;
import com.brirevio.repository.StationSource;
import com.brirevio.manager.LocationTracker;
import com.brirevio.manager.WorkScheduler;
import com.brirevio.util.AlarmScheduler;
import com.brirevio.event.EventBus;
import com.brirevio.repository.GenreDataSource;
import com.brirevio.repository.RepositoryManager;
import com.brirevio.services.SessionStore;
import com.brirevio.util.NetworkStateUtils;

import dagger.android.AndroidInjector;

public interface AppComponent extends AndroidInjector<BrirevioApplication> {

    /**
     * Returns whatever binding the graph holds for MarketSource; callers should rely on the
     * declared type when choosing an accessor.
     */
    MarketSource application();

    BranchShareManager schedulerProvider();

    StationInfoHolder playlistRepository();

    AccountRepository accountRepository();

    StationRepository stationRepository();

    ExclusiveStationRepository napsterManager();

    PodcastRepository newPodcastRepository();

    NetworkMonitor notificationHelper();

    AnalyticsManager analyticsManager();

    AppPreferences sharedPrefsManager();

    RoomRadioDatabase roomDatabase();

    ShareDataSource artistRepository();

    GraphQLManager graphQLManager();

    com.brirevio.manager.PlaybackSessionTracker playbackSessionTracker();

    AdManager fileStore();

    StationSource newStationsRepository();

    LocationTracker locationManager();

    AlarmScheduler deviceInfo();

    EventBus rxEventBus();

    GenreDataSource newGenreRepository();

    RepositoryManager repositoryHub();

    /*
     * The same bindings under the names their callers use (by type, as above).
     */
    SessionStore getSessionStore();

    AppPreferences appPreferences();

    NetworkMonitor getDispatcherProvider();

    NetworkMonitor networkMonitor();

    NetworkStateUtils getNetworkState();

    RoomRadioDatabase getDatabase();

    RoomRadioDatabase roomRadioDatabase();

    AnalyticsManager getAnalyticsManager();

    LocationTracker locationTracker();

    BranchShareManager branchShareManager();

    EventBus eventBus();

    AdManager getAdManager();

    WorkScheduler getCatalogService();

    /** Injects an activity through the subcomponent its class has, if any. */
    void inject(androidx.fragment.app.FragmentActivity activity);

    /** The podcast repository, which also keeps the downloaded episodes. */
    PodcastRepository getFavoritesRepository();

    /** The content pages (home and deeplinked pages) with their modules. */
    com.brirevio.repository.ContentPageRepository contentPageRepository();

    /** The holder of the running player (PlayerService registers its controller there). */
    com.brirevio.util.AppContainer appContainer();

    /** The episode downloads (the system DownloadManager, files moved into app storage). */
    com.brirevio.manager.PodcastDownloadManager podcastDownloadManager();

    /** The screens' view models, the default factory of MainActivity and the fragments. */
    ViewModelFactory viewModelFactory();

    /** The bars' back button reports the search screen ("Search" in ScreenNameMap) to analytics. */
    default void sendOpenSearchEvent(android.app.Activity activity) {
        analyticsManager().trackScreen("Search");
    }

    /**
     * The Builder is given the BrirevioApplication through application(...) before build() creates
     * the component, so build() must come last in that chain.
     */
    interface Builder {

        Builder application(BrirevioApplication application);

        AppComponent build();
    }
}
