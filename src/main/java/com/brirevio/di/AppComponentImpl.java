/*
 * The application component, wired by hand in the shape of a generated Dagger component (no
 * annotation processor runs in this build). Each binding is made once, on first use, through the
 * factories and modules of this package; inject() hands the application the dispatching injector
 * that injects the activities named by the subcomponents.
 */
package com.brirevio.di;

import android.app.Activity;
import android.content.Context;

import com.brirevio.BrirevioApplication;
import com.brirevio.event.EventBus;
import com.brirevio.exclusive.ExclusiveStationRepository;
import com.brirevio.home.HomePresenter;
import com.brirevio.home.items.PageSectionBuilder;
import com.brirevio.homepage2.FragmentInjector;
import com.brirevio.homepage2.HomePageFragment;
import com.brirevio.podcast.category.DiscoverFragment;
import com.brirevio.podcast.category.CategoryFragmentInjector;
import com.brirevio.podcast.category.DiscoverFragmentInjector;
import com.brirevio.podcast.category.PodcastCategoryFragment;
import com.brirevio.podcast.category.PodcastCategoryPresenter;
import com.brirevio.podcast.category.PodcastGuidePresenter;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.GraphQLManager;
import com.brirevio.manager.LocationTracker;
import com.brirevio.manager.WorkScheduler;
import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.GenreDataSource;
import com.brirevio.repository.MarketSource;
import com.brirevio.repository.RepositoryManager;
import com.brirevio.repository.ShareDataSource;
import com.brirevio.repository.StationInfoHolder;
import com.brirevio.repository.StationRepository;
import com.brirevio.ui.player.fragment.LivePlayerPresenter;
import com.brirevio.ui.player.fragment.PlayerLiveFragment;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.repository.StationSource;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.services.SessionStore;
import com.brirevio.ui.authentication.AuthenticationActivity;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.splashScreen.SplashScreenActivity;
import com.brirevio.manager.NotificationPrefs;
import com.brirevio.ui.player.SkipHistory;
import com.brirevio.ui.settings.ChangeLocationFragment;
import com.brirevio.ui.settings.ContactSupportPresenter;
import com.brirevio.ui.settings.DeveloperSettingsFragment;
import com.brirevio.ui.settings.SettingsInjector;
import com.brirevio.ui.settings.NotificationSettingsFragment;
import com.brirevio.ui.settings.NotificationSettingsPresenterImpl;
import com.brirevio.ui.settings.ChangeLocationInjector;
import com.brirevio.ui.settings.SettingsFragment;
import com.brirevio.model.LocationStationItemsBuilder;
import com.brirevio.model.GenreStationItemsBuilder;
import com.brirevio.ui.settings.AlarmLocationPresenter;
import com.brirevio.ui.settings.GeneralListFragment;
import com.brirevio.ui.settings.AlarmGenrePresenter;
import com.brirevio.ui.settings.PresenterInjector;
import com.brirevio.ui.settings.GenreListFragment;
import com.brirevio.ui.settings.ManageFavoritesPresenterImpl;
import com.brirevio.ui.settings.ManageFavoritesInjector;
import com.brirevio.ui.settings.ManageFavoritesFragment;
import com.brirevio.ui.settings.SelectStationAlarmPresenter;
import com.brirevio.ui.settings.AlarmStationInjector;
import com.brirevio.ui.settings.AlarmStationFragment;
import com.brirevio.ui.settings.SleepTimerInjector;
import com.brirevio.ui.settings.SleepTimerFragment;
import com.brirevio.ui.settings.AlarmBackupSoundFragment;
import com.brirevio.ui.settings.SnoozeTimeFragment;
import com.brirevio.ui.settings.AlarmStatusPresenter;
import com.brirevio.ui.settings.AlarmInjector;
import com.brirevio.ui.settings.AlarmFragment;
import com.brirevio.ui.settings.AlarmEditPresenter;
import com.brirevio.ui.settings.AlarmSettingsInjector;
import com.brirevio.ui.settings.AlarmSettingsFragment;
import com.brirevio.ui.settings.NotificationSettingsInjector;
import com.brirevio.ui.settings.ChangeLocationViewModelFactory;
import com.brirevio.ui.settings.SettingsPresenterImpl;
import com.brirevio.ui.settings.SingleChoiceFragment;
import com.brirevio.ui.settings.SupportSettingsFragment;
import com.brirevio.ui.settings.SupportSettingsInjector;
import com.brirevio.ui.settings.markets.FetchAllMarketsUseCaseImpl;
import com.brirevio.ui.settings.markets.LocationCheckerImpl;
import com.brirevio.ui.settings.markets.LocationPermissionStateSupplierImpl;
import com.brirevio.ui.settings.markets.SettingsDataSourceImpl;
import com.brirevio.util.AdManager;
import com.brirevio.util.AlarmScheduler;
import com.brirevio.util.BranchShareManager;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.NetworkStateUtils;
import com.brirevio.manager.MediaManagerFactory;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.ui.podcast.PodcastEpisodesFragment;
import com.brirevio.ui.podcast.PodcastEpisodesFragment2;
import com.brirevio.ui.podcast.details.PodcastDetailsInjector;
import com.brirevio.ui.podcast.details.PodcastDetailsFragment;
import com.brirevio.viewmodel.DetailsOverlayViewModel;
import com.brirevio.viewmodel.PodcastSavedEpisodesViewModel;
import com.brirevio.viewmodel.PodcastViewModel;

import androidx.lifecycle.ViewModel;

import com.brirevio.addfavorite.AddFavoritesFragment;
import com.brirevio.addfavorite.AddFavoritesViewModel;
import com.brirevio.addfavorite.AddFavoritesViewModelFactory;
import com.brirevio.addfavorite.AddFavoritesInjector;
import com.brirevio.model.HomeFeedBuilder;
import com.brirevio.repository.SearchDataSource;
import com.brirevio.stationdetail.StationDetailFragment;
import com.brirevio.genre.GenreDetailsFragment;
import com.brirevio.fragment.views.detailsoverlay.DetailsOverlayFragment;
import com.brirevio.fragment.views.detailsoverlay.DetailsOverlayInjector;
import com.brirevio.model.ListItemFactory;
import com.brirevio.station.presenter.StationDetailsFragment;
import com.brirevio.station.presenter.StationDetailsPresenterImpl;
import com.brirevio.genre.GenreDetailsInjector;
import com.brirevio.genre.StationGenreDetailsPresenter;
import com.brirevio.stationdetail.StationDetailInjector;
import com.brirevio.stationdetail.StationLocationDetailsPresenter;
import com.brirevio.ui.main.state.data.LoadFavoritesUseCaseFactory;
import com.brirevio.ui.main.state.data.SearchFavoriteUseCaseFactory;
import com.brirevio.ui.settings.markets.NetworkStateSupplierImpl;
import com.brirevio.ui.shared.search.SearchScreen;
import com.brirevio.ui.shared.search.SearchViewModel;
import com.brirevio.ui.shared.search.SearchViewModelFactory;
import com.brirevio.ui.shared.search.SearchScreenInjector;
import com.brirevio.ui.shared.search.source.ClearRecentSearchesUseCaseImpl_Factory;
import com.brirevio.ui.shared.search.source.GetRecentStationsUseCaseImpl_Factory;
import com.brirevio.ui.shared.search.source.SearchTextEnteredUseCaseImpl_Factory;
import com.brirevio.ui.shared.search.source.GetLocalStationsUseCaseImpl_Factory;
import com.brirevio.ui.shared.search.source.GetSearchHistoryUseCaseImpl_Factory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;

/**
 * The provider fields below each hold one lazily built instance for the life of the component. The
 * injector and view model maps are rebuilt each time the methods that return them run.
 */
public final class AppComponentImpl implements AppComponent {
    private final BrirevioApplication application;
    private final Context context;
    /**
     * Created with the component and shared by the share data source, the location repository and
     * every searchDataSource() call.
     */
    private final RepositoryModule repositoryModule = new RepositoryModule();

    /**
     * Each of these fields wraps its lambda in DoubleCheck.provider. The lambda runs on the first
     * get() under a lock, and that same result is returned afterwards, so each field yields one
     * instance per component.
     */
    private final Provider<SessionStore> sessionStore;
    private final Provider<AnalyticsManager> analyticsManager;
    private final Provider<AccountRepository> accountRepository;
    private final Provider<RoomRadioDatabase> database;
    private final Provider<NetworkMonitor> networkMonitor;
    private final Provider<NetworkStateUtils> networkState;
    private final Provider<EventBus> eventBus;
    private final Provider<AdManager> adManager;
    private final Provider<okhttp3.OkHttpClient> okHttpClient;
    private final Provider<GraphQLManager> graphQLManager;
    private final Provider<StationInfoHolder> stationInfoHolder;
    private final Provider<MarketSource> marketSource;
    private final Provider<GenreDataSource> genreDataSource;
    private final Provider<StationSource> stationSource;
    private final Provider<ShareDataSource> shareDataSource;
    private final Provider<BranchShareManager> branchShareManager;
    private final Provider<AlarmScheduler> alarmScheduler;
    private final Provider<LocationTracker> locationTracker;
    private final Provider<PodcastRepository> podcastRepository;
    private final Provider<com.brirevio.manager.PlaybackSessionTracker> playbackSessionTracker;
    private final Provider<RepositoryManager> repositoryManager;
    private final Provider<WorkScheduler> workScheduler;
    private final Provider<com.brirevio.repository.ContentPageRepository> contentPageRepository;
    private final Provider<PodcastDownloadManager> podcastDownloadManager;
    private final Provider<ViewModelFactory> viewModelFactory;
    private final Provider<NotificationPrefs> notificationPrefs;

    /**
     * Only stores the application and wraps lambdas; nothing is built until something calls get().
     * The lambdas read the provider fields by simple name, and Java requires a blank final field
     * to be assigned above any lambda that reads it that way. A new provider therefore has to go
     * below every provider its lambda uses.
     */
    private AppComponentImpl(BrirevioApplication application) {
        this.application = application;
        // The application is the Context handed to every context-taking factory, SessionStore,
        // WorkScheduler and formatter below, so none of them is tied to an activity.
        this.context = application;
        sessionStore = DoubleCheck.provider(() -> new SessionStore(context));
        analyticsManager = DoubleCheck.provider(() -> AnalyticsManagerFactory.provideInstance(context));
        // Dependencies are pulled through the other providers' get(). The first get() here also
        // builds sessionStore and analyticsManager if they do not exist yet.
        accountRepository = DoubleCheck.provider(() -> AccountRepositoryFactory.provideAccountRepository(
                context, sessionStore.get(), analyticsManager.get()));
        // A DatabaseModule is made inside the lambda, so it exists only for the one call that
        // builds the database.
        database = DoubleCheck.provider(() -> RoomDatabaseProvider.provideRoomDatabase(new DatabaseModule(), context));
        networkMonitor = DoubleCheck.provider(() -> NetworkMonitorProvider.provideNetworkMonitor(context));
        // Method references serve as the suppliers when the provider needs no arguments.
        networkState = DoubleCheck.provider(NetworkStateUtils::new);
        eventBus = DoubleCheck.provider(EventBusFactory::provideEventBus);
        adManager = DoubleCheck.provider(() -> AdManagerProvider.provideAdManager(context));
        okHttpClient = DoubleCheck.provider(OkHttpClientProvider::provideOkHttpClient);
        // The GraphQL manager shares the single OkHttp client and session store.
        // stationInfoHolder, below, is built on top of it.
        graphQLManager = DoubleCheck.provider(() -> GraphQLManagerFactory.provideGraphQLManager(
                okHttpClient.get(), sessionStore.get()));
        stationInfoHolder = DoubleCheck.provider(() -> StationInfoHolderFactory.provideInstance(graphQLManager.get()));
        // The markets service is made inside the lambda, so it belongs only to this one
        // MarketSource.
        marketSource = DoubleCheck.provider(() -> MarketsRepositoryFactory.provideInstance(
                MarketsServiceProvider.provideMarketsService()));
        genreDataSource = DoubleCheck.provider(() -> GenresRepositoryFactory.provideInstance(
                GenresServiceFactory.provideInstance()));
        stationSource = DoubleCheck.provider(() -> StationsRepositoryFactory.provideInstance(
                StationsServiceFactory.provideStationsService(), sessionStore.get()));
        // Builds the Branch sharing service from the shared OkHttp client and passes it, with
        // repositoryModule, to the module. branchShareManager then wraps the result.
        shareDataSource = DoubleCheck.provider(() -> ShareDataSourceProvider.provideShareDataSource(
                repositoryModule, BranchSharingFactory.provideInstance(okHttpClient.get())));
        branchShareManager = DoubleCheck.provider(() -> new BranchShareManager(
                context, analyticsManager.get(), shareDataSource.get()));
        // sessionStore goes in as the AppPreferences argument, so the alarm scheduler and the
        // preference accessors use one store.
        alarmScheduler = DoubleCheck.provider(() -> AlarmSchedulerFactory.provideInstance(context, sessionStore.get(), database.get()));
        // The location repository and location service are built inline and kept nowhere else, so
        // only this tracker holds them.
        locationTracker = DoubleCheck.provider(() -> LocationTrackerProvider.provideLocationTracker(context,
                accountRepository.get(),
                LocationServiceProvider.provideLocationRepository(repositoryModule,
                        ServiceModule.companion.provideLocationService()),
                analyticsManager.get(), eventBus.get()));
        playbackSessionTracker = DoubleCheck.provider(() -> PlaybackSessionTrackerFactory.provideInstance(okHttpClient.get()));
        // Stations and playlists services are built fresh for this repository. The session
        // tracker, store, database, analytics and account repository are the shared instances.
        podcastRepository = DoubleCheck.provider(() -> new PodcastRepository(context,
                PodcastsServiceProvider.providePodcastsService(),
                StationsServiceFactory.provideStationsService(),
                PlaylistsServiceFactory.providePlaylistsService(),
                playbackSessionTracker.get(),
                sessionStore.get(), database.get(), analyticsManager.get(), accountRepository.get(),
                ClockProvider.provideTimeUtils()));
        workScheduler = DoubleCheck.provider(() -> new WorkScheduler(context));
        // notificationPrefs comes from provideAdsManager. MainActivity's injector calls that same
        // module method directly rather than through this provider.
        notificationPrefs = DoubleCheck.provider(() ->
                ServiceModule.companion.provideAdsManager(analyticsManager.get(), sessionStore.get()));
        // Depends on podcastRepository and stationSource. A first get() here can therefore build
        // most of the network and storage graph.
        contentPageRepository = DoubleCheck.provider(() -> new com.brirevio.repository.ContentPageRepository(
                graphQLManager.get(), accountRepository.get(), database.get(), analyticsManager.get(),
                stationSource.get(), ServiceModule.companion.provideRetryPolicy(), podcastRepository.get(),
                sessionStore.get()));
        // stationRepository() is a method, not a provider field, so this manager keeps whatever
        // StationRepository.Companion.getInstance returns at first use. The interactive repository
        // and the exclusive-station preparer are built inline and held only by this manager.
        repositoryManager = DoubleCheck.provider(() -> RepositoryManagerProvider.provideRepositoryManager(context,
                podcastRepository.get(), stationRepository(), stationSource.get(), genreDataSource.get(),
                InteractiveRepositoryFactory.provideInstance(context, playbackSessionTracker.get(), analyticsManager.get(),
                        accountRepository.get(), database.get(), sessionStore.get(), locationTracker.get(),
                        stationSource.get()),
                marketSource.get(),
                ExclusiveStationMediaPreparerFactory.provideInstance(context, stationSource.get(), analyticsManager.get(),
                        database.get(), playbackSessionTracker.get())));
        podcastDownloadManager = DoubleCheck.provider(() -> MediaManagerFactory.newInstance(context,
                networkMonitor.get(), podcastRepository.get(), sessionStore.get(), analyticsManager.get()));
        // viewModelProviders() runs once, on the first get(), so the map the factory keeps is
        // fixed from then on. The first argument is an empty map.
        viewModelFactory = DoubleCheck.provider(() -> ViewModelFactoryProvider.provideViewModelFactory(
                Collections.emptyMap(), viewModelProviders()));
    }

    /** The view models that ViewModelFactory builds, keyed by their class. */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
        // The values are plain Providers without DoubleCheck, so each get() on one builds a new
        // view model with the shared services it needs.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new HashMap<>();
        // MainViewModel takes the application itself rather than the Context field.
        map.put(com.brirevio.ui.main.MainViewModel.class, () -> new com.brirevio.ui.main.MainViewModel(application));
        map.put(PodcastViewModel.class, () -> new PodcastViewModel(IoDispatcherFactory.provideIoDispatcher(),
                podcastDownloadManager.get(), podcastRepository.get()));
        map.put(PodcastSavedEpisodesViewModel.class, () -> new PodcastSavedEpisodesViewModel(
                podcastDownloadManager.get(), podcastRepository.get()));
        // DetailsOverlayViewModel gets its own IO dispatcher from IoDispatcherFactory on each
        // build.
        map.put(DetailsOverlayViewModel.class, () -> new DetailsOverlayViewModel(IoDispatcherFactory.provideIoDispatcher(),
                podcastDownloadManager.get(), podcastRepository.get(), stationSource.get(), accountRepository.get(),
                analyticsManager.get()));
        // Adds the search, subscriptions and add-favorites entries to the same map. A class put
        // twice keeps whichever entry was put last.
        putScreensViewModels(map);
        return map;
    }

    /** Field injection of the player screens (the live one, the clip player and the placeholder), as their fields name what they are handed. */
    private void putPlayerFragmentInjectors(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
        // The nested lambdas work in three steps: the Provider gives a Factory, its
        // create(instance) gives an AndroidInjector, and that injector's inject(fragment) runs the
        // block. The object passed to create is ignored; only the one passed to inject is filled
        // in.
        map.put(PlayerLiveFragment.class, () -> (AndroidInjector.Factory<PlayerLiveFragment>) instance -> fragment -> {
            // injectBase runs first, so the router and child injector are set before the
            // screen-specific fields.
            injectBase(fragment);
            com.brirevio.ui.player.PlayerFieldInjector.setRxEventBus(fragment, eventBus.get());
            com.brirevio.ui.player.PlayerFieldInjector.setNetworkConnectionWatcher(fragment, networkMonitor.get());
            com.brirevio.ui.player.PlayerFieldInjector.setAnalyticsManager(fragment, analyticsManager.get());
            com.brirevio.ui.player.fragment.PlayerInjector.injectAnalyticsHelper(fragment, analyticsManager.get());
            // Each injection builds a new LivePlayerPresenter around this fragment instance, so a
            // recreated fragment is paired with its own presenter.
            com.brirevio.ui.player.fragment.PlayerInjector.injectPresenter(fragment, new LivePlayerPresenter(fragment, stationRepository(),
                    stationSource.get(), analyticsManager.get(), networkMonitor.get(), eventBus.get()));
            com.brirevio.ui.player.fragment.PlayerInjector.injectSharedPrefsManager(fragment, sessionStore.get());
            com.brirevio.ui.player.fragment.PlayerInjector.injectAccountRepository(fragment, accountRepository.get());
            com.brirevio.ui.player.fragment.PlayerInjector.injectRecentEventFormatter(fragment, new RecentEventFormatter(context));
            com.brirevio.ui.player.fragment.PlayerInjector.injectDatabase(fragment, database.get());
            // The blur helper comes from provideBlurEffect at each injection, not from a provider
            // field.
            com.brirevio.ui.player.fragment.PlayerInjector.injectBlurUtils(fragment, ServiceModule.companion.provideBlurEffect(context));
            com.brirevio.ui.player.fragment.PlayerInjector.injectAdManager(fragment, adManager.get());
        });
        map.put(com.brirevio.homepage2.ClipPlayerFragment.class, () -> (AndroidInjector.Factory<com.brirevio.homepage2.ClipPlayerFragment>) instance -> fragment -> {
            injectBase(fragment);
            com.brirevio.ui.player.PlayerFieldInjector.setRxEventBus(fragment, eventBus.get());
            com.brirevio.ui.player.PlayerFieldInjector.setNetworkConnectionWatcher(fragment, networkMonitor.get());
            com.brirevio.ui.player.PlayerFieldInjector.setAnalyticsManager(fragment, analyticsManager.get());
            // The clip presenter is also new per injection. It shares the event bus, podcast
            // repository, station source and network monitor with every other screen.
            fragment.setPresenter(new com.brirevio.ui.player.clippresenter.ClipPlayerPresenterImpl(fragment, eventBus.get(),
                    podcastRepository.get(), stationSource.get(), networkMonitor.get()));
            fragment.setDatabase(database.get());
            fragment.setSharedPrefsManager(sessionStore.get());
            fragment.setStationRepository(podcastDownloadManager.get());
            fragment.setNewPodcastRepository(podcastRepository.get());
            fragment.setBlurUtils(ServiceModule.companion.provideBlurEffect(context));
            fragment.setHelper(branchShareManager.get());
            fragment.setTracker(accountRepository.get());
            fragment.setUtils(adManager.get());
        });
        // PlayerEmptySubcomponent.Builder is the lambda's target type. The placeholder screen
        // receives only the base router and child injector.
        map.put(com.brirevio.ui.player.PlayerEmptyFragment.class, () -> (PlayerEmptySubcomponent.Builder) instance -> fragment -> injectBase(fragment));
    }

    /** Field injection of the podcast screens, through their injectors' setters. */
    private void putPodcastFragmentInjectors(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
        // The podcast details screen gets the shared view model factory along with services for
        // sharing, downloads, ads and analytics.
        map.put(PodcastDetailsFragment.class, () -> (AndroidInjector.Factory<PodcastDetailsFragment>) instance -> fragment -> {
            injectBase(fragment);
            PodcastDetailsInjector.setEventBus(fragment, eventBus.get());
            PodcastDetailsInjector.setBlurUtils(fragment, ServiceModule.companion.provideBlurEffect(context));
            PodcastDetailsInjector.setBranchShareManager(fragment, branchShareManager.get());
            PodcastDetailsInjector.setSharedPrefsManager(fragment, sessionStore.get());
            PodcastDetailsInjector.setPodcastDownloadManager(fragment, podcastDownloadManager.get());
            PodcastDetailsInjector.setAdManager(fragment, adManager.get());
            PodcastDetailsInjector.setAccountRepository(fragment, accountRepository.get());
            PodcastDetailsInjector.setAnalyticsManager(fragment, analyticsManager.get());
            PodcastDetailsInjector.setDatabase(fragment, database.get());
            PodcastDetailsInjector.setViewModelFactory(fragment, viewModelFactory.get());
        });
        // The two episode-list screens skip injectBase and get only the view model factory, so no
        // router or child injector is set on them from here.
        map.put(PodcastEpisodesFragment.class, () -> (AndroidInjector.Factory<PodcastEpisodesFragment>) instance -> fragment -> {
            com.brirevio.ui.podcast.FragmentViewModelInjector.setViewModelFactoryInjected(fragment, viewModelFactory.get());
        });
        map.put(PodcastEpisodesFragment2.class, () -> (AndroidInjector.Factory<PodcastEpisodesFragment2>) instance -> fragment -> {
            com.brirevio.ui.podcast.PodcastEpisodesInjector.injectViewModelFactory(fragment, viewModelFactory.get());
        });
        // The settings field receives sessionStore, the same object every other preferences field
        // gets.
        map.put(com.brirevio.podcast.details.GeneralDetailsFragment.class,
                () -> (AndroidInjector.Factory<com.brirevio.podcast.details.GeneralDetailsFragment>) instance -> fragment -> {
            injectBase(fragment);
            com.brirevio.podcast.details.GeneralDetailsInjector.setRxEventBus(fragment, eventBus.get());
            com.brirevio.podcast.details.GeneralDetailsInjector.setSettings(fragment, sessionStore.get());
            com.brirevio.podcast.details.GeneralDetailsInjector.setViewModelFactory(fragment, viewModelFactory.get());
        });
        map.put(com.brirevio.podcast.details.GeneralListFragment.class,
                () -> (AndroidInjector.Factory<com.brirevio.podcast.details.GeneralListFragment>) instance -> fragment -> {
            injectBase(fragment);
            com.brirevio.podcast.details.GeneralListInjector.setNetworkConnectionWatcher(fragment, networkMonitor.get());
            com.brirevio.podcast.details.GeneralListInjector.setRxEventBus(fragment, eventBus.get());
            com.brirevio.podcast.details.GeneralListInjector.setSettings(fragment, sessionStore.get());
            com.brirevio.podcast.details.GeneralListInjector.setViewModelFactory(fragment, viewModelFactory.get());
        });
    }

    /**
     * BaseFragment's router, which every screen's injector sets, and the dispatching injector that
     * the screen's child fragments (the podcast page's episode tabs) are injected through.
     */
    private void injectBase(com.brirevio.base.BaseFragment fragment) {
        fragment.setRouter(ServiceModule.companion.provideRequestTracker());
        // The child injector is a new DispatchingAndroidInjector over a freshly built
        // activityInjectors() map, so a screen's child fragments resolve through the same
        // class-keyed table as activities. The string-keyed map is empty, so only exact class keys
        // match.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                DispatchingAndroidInjector_Factory.newInstance(activityInjectors(), Collections.emptyMap()));
    }

    /**
     * The constructor is private, so this Builder is the only way to create the component.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /** Field injection of the activities that the subcomponents name, keyed by their class. */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectors() {
        // A new HashMap is built on every call. Its Provider values build nothing until get(),
        // then create() and inject(), are called on them.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
        map.put(SplashScreenActivity.class, () -> (SplashSubcomponent.Builder) instance -> activity -> {
            injectAndroidInjector(activity);
            // Fields assigned directly from another package, so these must be public on the
            // activity.
            activity.database = database.get();
            activity.prefs = sessionStore.get();
        });
        // Activities and fragments share one table, so a fragment class can be looked up from the
        // application's injector, an activity's injector or a fragment's child injector alike.
        putPodcastFragmentInjectors(map);
        putPlayerFragmentInjectors(map);
        map.put(MainActivity.class, () -> (MainSubcomponent.Builder) instance -> activity -> {
            // Gives MainActivity the dispatching injector that its fragments use before any of its
            // own fields are set.
            injectAndroidInjector(activity);
            activity.setRouter(NavigationHelperFactory.provideNavigationHelper());
            activity.setRxEventBus(eventBus.get());
            // Both the older StationRepository and the StationSource are handed in. The first
            // comes from the per-call getInstance lookup, the second from the shared provider.
            activity.setStationRepository(stationRepository());
            activity.setNewStationRepository(stationSource.get());
            // The same podcastRepository instance fills both podcast setters.
            activity.setPodcastRepository(podcastRepository.get());
            activity.setPodcastDataRepository(podcastRepository.get());
            activity.setSharedPrefsManager(sessionStore.get());
            activity.setAdManager(adManager.get());
            activity.setAlarmClockManager(alarmScheduler.get());
            activity.setNetworkConnectionWatcher(networkMonitor.get());
            // Comes straight from provideSettingsDataSource at each injection; AlarmFragment's
            // injector does the same.
            activity.setAlarmBackupSoundPlayerManager(ServiceModule.companion.provideSettingsDataSource());
            activity.setRoomRadioDatabase(database.get());
            activity.setAccountRepository(accountRepository.get());
            activity.setPodcastDownloadManager(podcastDownloadManager.get());
            activity.setDeeplinkDestinationParser(DeeplinkDestinationParserFactory.provideDeeplinkDestinationParser());
            // The alarm DAO is read from the shared database, which forces the database to be
            // built when MainActivity is injected.
            activity.setAlarmRepository(database.get().alarmDao());
            // Calls provideAdsManager directly with the shared analytics and session store rather
            // than going through notificationPrefs.
            activity.setNotifcationsManager(ServiceModule.companion.provideAdsManager(analyticsManager.get(), sessionStore.get()));
        });
        map.put(AuthenticationActivity.class, () -> (AuthenticationSubcomponent.Builder) instance -> activity -> {
            injectAndroidInjector(activity);
            // Authentication gets only the dispatching injector and the account repository.
            activity.accountRepository = accountRepository.get();
        });
        putScreensFragmentInjectors(map);
        settingsFragmentInjectors(map);
        putHomeFragmentInjectors(map);
        return map;
    }

    /** The one dispatching injector: the application's, and each injected activity's for its fragments. */
    private DispatchingAndroidInjector<Object> androidInjector() {
        // Built anew on each call. inject(BrirevioApplication), each activity and
        // DeveloperSettingsFragment each receive their own instance over equal tables.
        return DispatchingAndroidInjector_Factory.newInstance(activityInjectors(), Collections.emptyMap());
    }

    private void injectAndroidInjector(dagger.android.support.DaggerAppCompatActivity activity) {
        // Gives the activity a dispatching injector, so fragments it hosts can find their entries
        // in the same table.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector());
    }

    /** Field injection of the home and discover pages and of the "view more" pages of a module and a station playlist:
     * their presenters as PresenterFactory's createHomePresenter, createPodcastCategoriesPresenter,
     * createStationDetailsPresenter and createStationPresenter build them. */
    private void putHomeFragmentInjectors(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
        map.put(HomePageFragment.class, () -> (AndroidInjector.Factory<HomePageFragment>) instance -> fragment -> {
            injectBase(fragment);
            // Home and discover pages are StationListFragments, so they also get that class's
            // fields after the base ones.
            injectStationList(fragment);
            // One formatter serves both the title lookup below and the presenter, so both resolve
            // strings the same way.
            RecentEventFormatter formatter = new RecentEventFormatter(context);
            // Titles are keyed for the presenter. Home takes its no-network key from
            // AppConstants.getNoNetworkMessageKey, while Discover below writes its keys as
            // literals.
            HashMap<String, String> titles = new HashMap<>();
            titles.put(com.brirevio.util.AppConstants.getNoNetworkMessageKey(),
                    formatter.getStringById(com.brirevio.R.string.no_network_message));
            FragmentInjector.setAnalyticsManager(fragment, analyticsManager.get());
            // A new HomePresenter is built at each injection, with fresh section and feed
            // builders. The repositories, event bus, analytics and download manager it gets are
            // the shared instances.
            FragmentInjector.setHomePagePresenter(fragment, new HomePresenter(fragment, contentPageRepository.get(),
                    podcastRepository.get(), ServiceModule.companion.provideLiveMetadataManager(okHttpClient.get(),
                    sessionStore.get()), new PageSectionBuilder(fragment, eventBus.get(), accountRepository.get(),
                    podcastDownloadManager.get(), null, null, null, 112, null), new HomeFeedBuilder(),
                    accountRepository.get(), analyticsManager.get(), networkMonitor.get(), eventBus.get(), formatter,
                    titles, sessionStore.get(), podcastDownloadManager.get(),
                    FacebookSdkFactory.provideFacebookSdk(context)));
        });
        map.put(DiscoverFragment.class, () -> (AndroidInjector.Factory<DiscoverFragment>) instance -> fragment -> {
            injectBase(fragment);
            injectStationList(fragment);
            RecentEventFormatter formatter = new RecentEventFormatter(context);
            HashMap<String, String> titles = new HashMap<>();
            titles.put("local_podcasts", formatter.getStringById(com.brirevio.R.string.local_podcasts));
            titles.put("trending_podcasts", formatter.getStringById(com.brirevio.R.string.trending_podcasts));
            titles.put("podcast_categories", formatter.getStringById(com.brirevio.R.string.podcast_categories));
            titles.put("no_network_message", formatter.getStringById(com.brirevio.R.string.no_network_message));
            // The discover presenter gets its own PageSectionBuilder with a ModuleItemMapper and a
            // HomeFeedBuilder, plus a separate HomeFeedBuilder of its own.
            DiscoverFragmentInjector.setPresenter(fragment, new PodcastGuidePresenter(fragment, titles,
                    accountRepository.get(), analyticsManager.get(), contentPageRepository.get(),
                    ServiceModule.companion.provideLiveMetadataManager(okHttpClient.get(), sessionStore.get()),
                    podcastRepository.get(), networkMonitor.get(), new PageSectionBuilder(fragment, eventBus.get(),
                    accountRepository.get(), podcastDownloadManager.get(), new com.brirevio.model.ModuleItemMapper(),
                    new HomeFeedBuilder(), null, 64, null), new HomeFeedBuilder(), formatter, eventBus.get(),
                    sessionStore.get(), podcastDownloadManager.get()));
        });
        map.put(com.brirevio.pagemodule.view.PageModuleFragment.class, () -> (AndroidInjector.Factory<com.brirevio.pagemodule.view.PageModuleFragment>) instance -> fragment -> {
            injectBase(fragment);
            // A field written directly, so it must be public on PageModuleFragment; the same holds
            // for ViewMoreFragment below.
            fragment.rxEventBus = eventBus.get();
            // Two separate RecentEventFormatter instances are made here: one wrapped in
            // ContentMessageMap and one passed on its own.
            com.brirevio.pagemodule.view.PresenterInjector.inject(fragment, new com.brirevio.pagemodule.view.ItemListPresenter(fragment,
                    new ContentMessageMap(new RecentEventFormatter(context)), stationRepository(),
                    new com.brirevio.home.items.PageItemBuilder(fragment, eventBus.get()), networkMonitor.get(), eventBus.get(),
                    new RecentEventFormatter(context)));
        });
        map.put(com.brirevio.stationdetail2.ViewMoreFragment.class, () -> (AndroidInjector.Factory<com.brirevio.stationdetail2.ViewMoreFragment>) instance -> fragment -> {
            injectBase(fragment);
            fragment.rxEventBus = eventBus.get();
            com.brirevio.stationdetail2.ViewMoreInjector.injectSharedPrefs(fragment, sessionStore.get());
            // The view-more presenter uses the per-call StationRepository and a NetworkMessageMap
            // over a new formatter.
            com.brirevio.stationdetail2.ViewMoreInjector.injectPresenter(fragment, new com.brirevio.stationdetail2.ViewMorePresenterImpl(fragment,
                    stationRepository(), new HomeFeedBuilder(), networkMonitor.get(), eventBus.get(),
                    new NetworkMessageMap(new RecentEventFormatter(context))));
        });
    }

    /** StationListFragment's injected fields. */
    private void injectStationList(com.brirevio.browse.StationListFragment fragment) {
        // Shared preferences, event bus and ad manager come from the providers, while appSettings
        // comes from provideCacheStore at each injection.
        fragment.sharedPrefsManager = sessionStore.get();
        fragment.rxEventBus = eventBus.get();
        fragment.appSettings = ServiceModule.companion.provideCacheStore();
        fragment.utilities = adManager.get();
    }

    /** Field injection of the search, add-favorites, location, genre, podcast category and station details screens and the details overlay, through their injectors' setters. */
    private void putScreensFragmentInjectors(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
        map.put(SearchScreen.class, () -> (AndroidInjector.Factory<SearchScreen>) instance -> fragment -> {
            // These four screens set the router themselves and skip injectBase, so they get no
            // child injector from this component.
            fragment.setRouter(ServiceModule.companion.provideRequestTracker());
            fragment.setViewModelFactory(viewModelFactory.get());
            SearchScreenInjector.injectAnalyticsManager(fragment, analyticsManager.get());
        });
        map.put(AddFavoritesFragment.class, () -> (AndroidInjector.Factory<AddFavoritesFragment>) instance -> fragment -> {
            fragment.setRouter(ServiceModule.companion.provideRequestTracker());
            fragment.setViewModelFactory(viewModelFactory.get());
            AddFavoritesInjector.injectEvents(fragment, eventBus.get());
            AddFavoritesInjector.injectAccountRepository(fragment, accountRepository.get());
            // Add-favorites gets its own formatter, separate from the one built into
            // AddFavoritesViewModel.
            AddFavoritesInjector.injectAppStringUtils(fragment, new RecentEventFormatter(context));
        });
        map.put(StationDetailFragment.class, () -> (AndroidInjector.Factory<StationDetailFragment>) instance -> fragment -> {
            fragment.setRouter(ServiceModule.companion.provideRequestTracker());
            // The location details presenter is new per injection and wraps a fresh formatter in a
            // LocationMessageMap.
            StationDetailInjector.setPresenter(fragment, new StationLocationDetailsPresenter(fragment,
                    new LocationMessageMap(new RecentEventFormatter(context)), stationSource.get(), networkMonitor.get(),
                    new HomeFeedBuilder(), eventBus.get(),
                    ServiceModule.companion.provideLiveMetadataManager(okHttpClient.get(), sessionStore.get())));
            StationDetailInjector.setRxEventBus(fragment, eventBus.get());
            StationDetailInjector.setStationsDataManager(fragment, ServiceModule.companion.provideCacheStore());
        });
        map.put(GenreDetailsFragment.class, () -> (AndroidInjector.Factory<GenreDetailsFragment>) instance -> fragment -> {
            fragment.setRouter(ServiceModule.companion.provideRequestTracker());
            // The genre details presenter mirrors the station detail one, minus the message map,
            // and is also new per injection.
            GenreDetailsInjector.injectPresenter(fragment, new StationGenreDetailsPresenter(fragment, stationSource.get(),
                    new HomeFeedBuilder(), eventBus.get(), networkMonitor.get(),
                    ServiceModule.companion.provideLiveMetadataManager(okHttpClient.get(), sessionStore.get())));
            GenreDetailsInjector.injectRxEventBus(fragment, eventBus.get());
            GenreDetailsInjector.injectStationsDataManager(fragment, ServiceModule.companion.provideCacheStore());
        });
        map.put(StationDetailsFragment.class, () -> (AndroidInjector.Factory<StationDetailsFragment>) instance -> fragment -> {
            injectBase(fragment);
            // One formatter is shared by the message map, the presenter and injectEventFormatter,
            // so all three give the same strings.
            RecentEventFormatter formatter = new RecentEventFormatter(context);
            com.brirevio.station.presenter.StationDetailsInjector.injectPresenter(fragment, new StationDetailsPresenterImpl(fragment, new WebViewMessageMap(formatter),
                    database.get(), accountRepository.get(), analyticsManager.get(), stationRepository(),
                    ServiceModule.companion.provideLiveMetadataManager(okHttpClient.get(), sessionStore.get()),
                    new ListItemFactory(new HomeFeedBuilder(), null, 2, null), formatter, eventBus.get(),
                    podcastDownloadManager.get(), networkMonitor.get(), RssFeedParserFactory.provideRssFeedParser(),
                    sessionStore.get(), podcastRepository.get(),
                    FacebookSdkFactory.provideFacebookSdk(context), marketSource.get()));
            com.brirevio.station.presenter.StationDetailsInjector.injectAccountRepository(fragment, accountRepository.get());
            com.brirevio.station.presenter.StationDetailsInjector.injectAdManager(fragment, adManager.get());
            com.brirevio.station.presenter.StationDetailsInjector.injectAnalyticsManager(fragment, analyticsManager.get());
            com.brirevio.station.presenter.StationDetailsInjector.injectEventFormatter(fragment, formatter);
            // Blur comes from BlurUtilsFactory here and in the details overlay, while the player
            // and podcast screens use provideBlurEffect.
            com.brirevio.station.presenter.StationDetailsInjector.injectBlurUtils(fragment, BlurUtilsFactory.provideInstance(context));
            com.brirevio.station.presenter.StationDetailsInjector.injectBranchShareManager(fragment, branchShareManager.get());
            com.brirevio.station.presenter.StationDetailsInjector.injectDatabase(fragment, database.get());
            com.brirevio.station.presenter.StationDetailsInjector.injectRxEventBus(fragment, eventBus.get());
            com.brirevio.station.presenter.StationDetailsInjector.injectSharedPrefsManager(fragment, sessionStore.get());
        });
        map.put(PodcastCategoryFragment.class, () -> (AndroidInjector.Factory<PodcastCategoryFragment>) instance -> fragment -> {
            injectBase(fragment);
            // The category presenter is new per injection and gets its own ModuleItemMapper.
            CategoryFragmentInjector.setPresenter(fragment, new PodcastCategoryPresenter(fragment,
                    new PodcastCategoryMessageMap(new RecentEventFormatter(context)), podcastRepository.get(),
                    new com.brirevio.model.ModuleItemMapper(), networkMonitor.get()));
            CategoryFragmentInjector.setRxEventBus(fragment, eventBus.get());
        });
        map.put(DetailsOverlayFragment.class, () -> (AndroidInjector.Factory<DetailsOverlayFragment>) instance -> fragment -> {
            injectBase(fragment);
            DetailsOverlayInjector.setAccountRepository(fragment, accountRepository.get());
            DetailsOverlayInjector.setAdManager(fragment, adManager.get());
            DetailsOverlayInjector.setAnalyticsManager(fragment, analyticsManager.get());
            DetailsOverlayInjector.setBlurUtils(fragment, BlurUtilsFactory.provideInstance(context));
            DetailsOverlayInjector.setBranchManager(fragment, branchShareManager.get());
            DetailsOverlayInjector.setRxEventBus(fragment, eventBus.get());
            DetailsOverlayInjector.setSharedPrefsManager(fragment, sessionStore.get());
            // The overlay gets the shared view model factory, which builds DetailsOverlayViewModel
            // from the map above.
            DetailsOverlayInjector.setViewModelFactory(fragment, viewModelFactory.get());
        });
    }

    /** The search, subscriptions and add-favorites view models, the search and add-favorites ones built by their factories' newInstance. */
    private void putScreensViewModels(Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        map.put(SearchViewModel.class, () -> {
            // One search data source is made per SearchViewModel and shared by its history,
            // recent-stations and text-entered use cases. Since searchDataSource() builds a new
            // one per call, two view models do not share it.
            SearchDataSource search = searchDataSource();
            // The clear-history use case goes straight to the database, and the local-stations one
            // uses the per-call StationRepository with the account repository.
            return SearchViewModelFactory.newInstance(new RecentEventFormatter(context), ClearRecentSearchesUseCaseImpl_Factory.newInstance(database.get()),
                    GetSearchHistoryUseCaseImpl_Factory.newInstance(search), GetRecentStationsUseCaseImpl_Factory.newInstance(search),
                    GetLocalStationsUseCaseImpl_Factory.newInstance(stationRepository(), accountRepository.get()),
                    SearchTextEnteredUseCaseImpl_Factory.newInstance(search), new NetworkStateSupplierImpl(networkMonitor.get()),
                    analyticsManager.get());
        });
        // SubscriptionsViewModel is built directly with a new formatter and the shared download
        // manager, podcast repository and network monitor.
        map.put(com.brirevio.viewmodel.SubscriptionsViewModel.class, () -> new com.brirevio.viewmodel.SubscriptionsViewModel(
                new RecentEventFormatter(context), podcastDownloadManager.get(), podcastRepository.get(), networkMonitor.get()));
        // AddFavoritesViewModel gets its own search data source for favourite search, and loads
        // favourites through the shared StationSource.
        map.put(AddFavoritesViewModel.class, () -> AddFavoritesViewModelFactory.newInstance(SearchFavoriteUseCaseFactory.newInstance(searchDataSource()),
                LoadFavoritesUseCaseFactory.newInstance(stationSource.get()), accountRepository.get(), stationRepository(),
                database.get(), analyticsManager.get(), new RecentEventFormatter(context)));
    }

    private SearchDataSource searchDataSource() {
        // Calls repositoryModule.provideSearchRepository on each call, with a search service built
        // on the shared OkHttp client and the shared database.
        return repositoryModule.provideSearchRepository(ServiceModule.companion.provideSearchService(okHttpClient.get()),
                database.get());
    }

    /**
     * Field injection of the settings screens (the fragment subcomponents SettingsSubcomponentB..H,
     * NotificationSettingsSubcomponent, GenreListSubcomponent ...), keyed by their class; each builds the
     * screen's presenter as PresenterFactory does and hands the fields to the ui/settings injectors.
     */
    private void settingsFragmentInjectors(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
        map.put(SettingsFragment.class, () -> (AndroidInjector.Factory<SettingsFragment>) instance -> f -> {
            injectBase(f);
            // SkipHistory is made new at each injection around the shared session store.
            SettingsInjector.injectPresenter(f, new SettingsPresenterImpl(f, accountRepository.get(),
                    new SkipHistory(sessionStore.get()), analyticsManager.get(), marketSource.get()));
            // The notification manager here is the notificationPrefs singleton, and the
            // notification settings screen below gets the same instance.
            SettingsInjector.injectNotificationsManager(f, notificationPrefs.get());
            SettingsInjector.injectLocationManager(f, locationTracker.get());
            SettingsInjector.injectAnalyticsManager(f, analyticsManager.get());
            SettingsInjector.injectAccountRepository(f, accountRepository.get());
            // Direct field writes, so these fields must be public on SettingsFragment.
            f.roomRadioDatabase = database.get();
            f.rxEventBus = eventBus.get();
            f.sharedPrefs = sessionStore.get();
        });
        map.put(NotificationSettingsFragment.class, () -> (AndroidInjector.Factory<NotificationSettingsFragment>) instance -> f -> {
            injectBase(f);
            RecentEventFormatter formatter = new RecentEventFormatter(context);
            NotificationSettingsInjector.setAppStringUtils(f, formatter);
            NotificationSettingsInjector.setNotificationsManager(f, notificationPrefs.get());
            // The notification presenter gets notificationPrefs and one formatter that is also
            // used by its NetworkMessageMap and setAppStringUtils.
            NotificationSettingsInjector.setPresenter(f, new NotificationSettingsPresenterImpl(f, stationSource.get(),
                    new HomeFeedBuilder(), notificationPrefs.get(), sessionStore.get(), accountRepository.get(),
                    networkMonitor.get(), new NetworkMessageMap(formatter), formatter));
            NotificationSettingsInjector.setSettingsRepository(f, eventBus.get());
        });
        map.put(SupportSettingsFragment.class, () -> (AndroidInjector.Factory<SupportSettingsFragment>) instance -> f -> {
            injectBase(f);
            SupportSettingsInjector.setAccountRepository(f, accountRepository.get());
            SupportSettingsInjector.setConfigRepository(f, analyticsManager.get());
            SupportSettingsInjector.setPresenter(f, new ContactSupportPresenter(f, marketSource.get(), networkMonitor.get()));
            SupportSettingsInjector.setRxEventBus(f, eventBus.get());
        });
        map.put(ChangeLocationFragment.class, () -> (AndroidInjector.Factory<ChangeLocationFragment>) instance -> f -> {
            injectBase(f);
            ChangeLocationInjector.setAccountRepository(f, accountRepository.get());
            ChangeLocationInjector.setAnalyticsManager(f, analyticsManager.get());
            ChangeLocationInjector.setLocationManager(f, locationTracker.get());
            ChangeLocationInjector.setNetworkConnectionWatcher(f, networkMonitor.get());
            ChangeLocationInjector.setRxEventBus(f, eventBus.get());
            // create receives six Providers; calling get() at once builds the view model during
            // injection. Each provider lambda makes a new helper over the shared tracker, market
            // source, account repository or network monitor, and the last supplies the main
            // coroutine dispatcher.
            ChangeLocationInjector.setViewModel(f, ChangeLocationViewModelFactory.create(
                    () -> new LocationCheckerImpl(locationTracker.get()),
                    () -> new FetchAllMarketsUseCaseImpl(marketSource.get()),
                    () -> new LocationPermissionStateSupplierImpl(locationTracker.get()),
                    () -> new SettingsDataSourceImpl(accountRepository.get()),
                    () -> new NetworkStateSupplierImpl(networkMonitor.get()),
                    () -> kotlinx.coroutines.Dispatchers.getMain()).get());
        });
        map.put(DeveloperSettingsFragment.class, () -> (AndroidInjector.Factory<DeveloperSettingsFragment>) instance -> f -> {
            // Skips injectBase, so no router is set; the child fragment injector is handed in
            // through its own setter instead.
            f.setChildFragmentInjector(androidInjector());
            f.setSharedPreferencesManager(sessionStore.get());
        });
        // For this screen and the two alarm screens further down, the injector is injectBase
        // itself, so they receive only the router and child injector.
        map.put(SingleChoiceFragment.class, () -> (AndroidInjector.Factory<SingleChoiceFragment>) instance -> this::injectBase);
        map.put(AlarmSettingsFragment.class, () -> (AndroidInjector.Factory<AlarmSettingsFragment>) instance -> f -> {
            injectBase(f);
            AlarmSettingsInjector.injectSharedPrefs(f, sessionStore.get());
            // The alarm edit presenter and the fragment share one database and one alarm scheduler
            // instance.
            AlarmSettingsInjector.injectAlarmPresenter(f, new AlarmEditPresenter(f, database.get(), alarmScheduler.get(), networkMonitor.get()));
            AlarmSettingsInjector.injectDatabase(f, database.get());
            AlarmSettingsInjector.injectAlarmClockManager(f, alarmScheduler.get());
        });
        map.put(AlarmFragment.class, () -> (AndroidInjector.Factory<AlarmFragment>) instance -> f -> {
            injectBase(f);
            AlarmInjector.injectSharedPreferences(f, sessionStore.get());
            AlarmInjector.injectRxEventBus(f, eventBus.get());
            AlarmInjector.injectRoomRadioDatabase(f, database.get());
            // The alarm status presenter is new per injection and shares the database and
            // scheduler with the fragment.
            AlarmInjector.injectPresenter(f, new AlarmStatusPresenter(f, database.get(), alarmScheduler.get()));
            // The alarm state store setter receives the analytics manager.
            AlarmInjector.injectAlarmStateStore(f, analyticsManager.get());
            AlarmInjector.injectAlarmClockManager(f, alarmScheduler.get());
            AlarmInjector.injectAlarmBackupSoundPlayerManager(f, ServiceModule.companion.provideSettingsDataSource());
        });
        map.put(AlarmStationFragment.class, () -> (AndroidInjector.Factory<AlarmStationFragment>) instance -> f -> {
            injectBase(f);
            AlarmStationInjector.setResourceProvider(f, accountRepository.get());
            AlarmStationInjector.setRxEventBus(f, eventBus.get());
            AlarmStationInjector.setSharedPrefsManager(f, sessionStore.get());
            // The station picker presenter is new per injection. It takes the station, genre and
            // market sources and a fresh feed builder and formatter.
            AlarmStationInjector.setPresenter(f, new SelectStationAlarmPresenter(f, stationSource.get(), genreDataSource.get(),
                    marketSource.get(), sessionStore.get(), accountRepository.get(), networkMonitor.get(), new HomeFeedBuilder(),
                    new RecentEventFormatter(context), eventBus.get(), database.get()));
        });
        map.put(ManageFavoritesFragment.class, () -> (AndroidInjector.Factory<ManageFavoritesFragment>) instance -> f -> {
            injectBase(f);
            ManageFavoritesInjector.injectRxEventBus(f, eventBus.get());
            ManageFavoritesInjector.injectSharedPrefs(f, sessionStore.get());
            // The favourites presenter gets the session store both as the fragment's prefs and as
            // its own argument: the same object twice.
            ManageFavoritesInjector.injectPresenter(f, new ManageFavoritesPresenterImpl(f, accountRepository.get(), stationSource.get(),
                    networkMonitor.get(), new HomeFeedBuilder(), sessionStore.get(), analyticsManager.get()));
        });
        map.put(GenreListFragment.class, () -> (AndroidInjector.Factory<GenreListFragment>) instance -> f -> {
            injectBase(f);
            PresenterInjector.injectRxEventBus(f, eventBus.get());
            PresenterInjector.injectSharedPrefs(f, sessionStore.get());
            // Takes the main and IO dispatchers, in that order, before the fragment.
            PresenterInjector.injectPresenter(f, new AlarmGenrePresenter(kotlinx.coroutines.Dispatchers.getMain(),
                    kotlinx.coroutines.Dispatchers.getIO(), f, stationSource.get(), genreDataSource.get(),
                    new GenreStationItemsBuilder(), new RecentEventFormatter(context), sessionStore.get(), eventBus.get(), networkMonitor.get()));
        });
        map.put(GeneralListFragment.class, () -> (AndroidInjector.Factory<GeneralListFragment>) instance -> f -> {
            injectBase(f);
            // Fields written directly from this package, so presenter, sharedPrefsManager and
            // rxEventBus must be public. The presenter gets two separate formatters, one wrapped
            // in NetworkMessageMap.
            f.presenter = new AlarmLocationPresenter(f, stationSource.get(), new LocationStationItemsBuilder(),
                    new RecentEventFormatter(context), eventBus.get(), sessionStore.get(), networkMonitor.get(),
                    new NetworkMessageMap(new RecentEventFormatter(context)));
            f.sharedPrefsManager = sessionStore.get();
            f.rxEventBus = eventBus.get();
        });
        map.put(SnoozeTimeFragment.class, () -> (AndroidInjector.Factory<SnoozeTimeFragment>) instance -> this::injectBase);
        map.put(AlarmBackupSoundFragment.class, () -> (AndroidInjector.Factory<AlarmBackupSoundFragment>) instance -> this::injectBase);
        map.put(SleepTimerFragment.class, () -> (AndroidInjector.Factory<SleepTimerFragment>) instance -> f -> {
            injectBase(f);
            // Sleep timer adds analytics on top of the base fields.
            SleepTimerInjector.injectAnalytics(f, analyticsManager.get());
        });
    }

    @Override
    public void inject(BrirevioApplication instance) {
        // Gives the application a dispatching injector over the full class-keyed table.
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjector());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(androidx.fragment.app.FragmentActivity activity) {
        // Looks up the exact runtime class, so an unmapped activity, or a subclass of a mapped
        // one, finds null and is left uninjected without an error.
        Provider<AndroidInjector.Factory<?>> factory = activityInjectors().get(activity.getClass());
        if (factory != null) {
            ((AndroidInjector.Factory<androidx.fragment.app.FragmentActivity>) factory.get()).create(activity).inject(activity);
        }
    }

    /**
     * Each accessor returns get() on a provider field, so repeated calls, and differently named
     * accessors over the same field, return one shared instance.
     */
    @Override public MarketSource application() { return marketSource.get(); }
    @Override public BranchShareManager schedulerProvider() { return branchShareManager.get(); }
    @Override public StationInfoHolder playlistRepository() { return stationInfoHolder.get(); }
    @Override public AccountRepository accountRepository() { return accountRepository.get(); }
    /**
     * Not behind a provider field. Each call goes to StationRepository.Companion.getInstance with
     * the application context, and every path above that needs a StationRepository goes through
     * this method.
     */
    @Override public StationRepository stationRepository() { return StationRepository.Companion.getInstance(context); }
    /**
     * Not memoized here: each call runs the module methods again and builds a repository from
     * their results plus the shared client, store, database and GraphQL manager.
     */
    @Override public ExclusiveStationRepository napsterManager() {
        return ServiceModule.companion.provideNapsterRepository(ServiceModule.companion.provideNapsterAuthManager(), okHttpClient.get(),
                sessionStore.get(), database.get(), ServiceModule.companion.provideFirebaseInstanceId(), graphQLManager.get());
    }
    @Override public PodcastRepository newPodcastRepository() { return podcastRepository.get(); }
    /**
     * Both podcast accessors return the one podcastRepository instance.
     */
    @Override public PodcastRepository getFavoritesRepository() { return podcastRepository.get(); }
    @Override public NetworkMonitor notificationHelper() { return networkMonitor.get(); }
    @Override public AnalyticsManager analyticsManager() { return analyticsManager.get(); }
    /**
     * sessionStore also serves as AppPreferences, here and in appPreferences(), so preferences and
     * session state are one object.
     */
    @Override public AppPreferences sharedPrefsManager() { return sessionStore.get(); }
    @Override public RoomRadioDatabase roomDatabase() { return database.get(); }
    @Override public ShareDataSource artistRepository() { return shareDataSource.get(); }
    @Override public GraphQLManager graphQLManager() { return graphQLManager.get(); }
    @Override public com.brirevio.manager.PlaybackSessionTracker playbackSessionTracker() { return playbackSessionTracker.get(); }
    @Override public AdManager fileStore() { return adManager.get(); }
    @Override public StationSource newStationsRepository() { return stationSource.get(); }
    @Override public LocationTracker locationManager() { return locationTracker.get(); }
    @Override public AlarmScheduler deviceInfo() { return alarmScheduler.get(); }
    @Override public EventBus rxEventBus() { return eventBus.get(); }
    @Override public GenreDataSource newGenreRepository() { return genreDataSource.get(); }
    @Override public RepositoryManager repositoryHub() { return repositoryManager.get(); }

    @Override public SessionStore getSessionStore() { return sessionStore.get(); }
    @Override public AppPreferences appPreferences() { return sessionStore.get(); }
    /**
     * getDispatcherProvider, notificationHelper and networkMonitor all return the same
     * NetworkMonitor.
     */
    @Override public NetworkMonitor getDispatcherProvider() { return networkMonitor.get(); }
    @Override public NetworkMonitor networkMonitor() { return networkMonitor.get(); }
    @Override public NetworkStateUtils getNetworkState() { return networkState.get(); }
    @Override public RoomRadioDatabase getDatabase() { return database.get(); }
    @Override public RoomRadioDatabase roomRadioDatabase() { return database.get(); }
    @Override public AnalyticsManager getAnalyticsManager() { return analyticsManager.get(); }
    @Override public LocationTracker locationTracker() { return locationTracker.get(); }
    @Override public BranchShareManager branchShareManager() { return branchShareManager.get(); }
    @Override public EventBus eventBus() { return eventBus.get(); }
    @Override public AdManager getAdManager() { return adManager.get(); }
    /**
     * The WorkScheduler provider, built once from the application context.
     */
    @Override public WorkScheduler getCatalogService() { return workScheduler.get(); }
    @Override public com.brirevio.repository.ContentPageRepository contentPageRepository() { return contentPageRepository.get(); }
    @Override public PodcastDownloadManager podcastDownloadManager() { return podcastDownloadManager.get(); }
    @Override public ViewModelFactory viewModelFactory() { return viewModelFactory.get(); }
    /**
     * Unlike the providers, this is created as soon as the component is constructed, because field
     * initializers run before the constructor body.
     */
    private final com.brirevio.util.AppContainer appContainer = new com.brirevio.util.AppContainer();
    @Override public com.brirevio.util.AppContainer appContainer() { return appContainer; }

    private static final class Builder implements AppComponent.Builder {
        private BrirevioApplication application;

        @Override
        public AppComponent.Builder application(BrirevioApplication application) {
            this.application = application;
            return this;
        }

        @Override
        public AppComponent build() {
            // Refuses to build without an application, because the Context field and MainViewModel
            // both come from it.
            if (application == null) {
                throw new IllegalStateException("BrirevioApplication must be set");
            }
            return new AppComponentImpl(application);
        }
    }
}
