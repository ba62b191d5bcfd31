/*
 * Builds the network services, repositories and helpers that the Dagger factories in this package
 * obtain through the single companion instance. Most methods construct a new object on every call,
 * so sharing depends on how callers scope the results; a few return existing singletons such as
 * ExclusiveNetworkManager.INSTANCE, BackgroundExecutor.INSTANCE and
 * FirebaseInstanceId.getInstance(). Several Retrofit services reuse an injected OkHttpClient,
 * while the account and location services build private clients with signing and logging
 * interceptors. GraphQL and live metadata endpoints are read from AppPreferences at creation time,
 * so a later preference change never reaches a client that is already built.
 */
package com.brirevio.di;

import android.content.Context;

import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import com.apollographql.apollo.ApolloClient;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.brirevio.R;
import com.brirevio.registration.AccountRepository;
import com.brirevio.account.storage.AccountStorage;
import com.brirevio.account.storage.RemoteAccountInfoStorage;
import com.brirevio.api.branch.BranchSharingService;
import com.brirevio.api.location.LocationService;
import com.brirevio.api.lodge.IRetrofitRegistrationService;
import com.brirevio.api.metadata.LiveStationMetadataService;
import com.brirevio.api.napster.NapsterService;
import com.brirevio.api.search.SearchRetrofitService;
import com.brirevio.api.service.GenresService;
import com.brirevio.api.service.MarketsService;
import com.brirevio.api.service.PlaylistsService;
import com.brirevio.api.service.PodcastsService;
import com.brirevio.api.service.StationsService;
import com.brirevio.api.triton.TritonTrackerService;
import com.brirevio.cache.EntryCache;
import com.brirevio.repository.GenreDataSource;
import com.brirevio.repository.LocationMarketSource;
import com.brirevio.repository.MarketSource;
import com.brirevio.repository.RepositoryManager;
import com.brirevio.repository.StationRepository;
import com.brirevio.repository.StationSource;
import com.brirevio.di.concurrent.BackgroundExecutor;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.GraphQLManager;
import com.brirevio.manager.LiveStationMetadataManager;
import com.brirevio.manager.LocationTracker;
import com.brirevio.manager.NotificationPrefs;
import com.brirevio.manager.PlayerUtils;
import com.brirevio.manager.PlaybackSessionTracker;
import com.brirevio.deeplink.DeeplinkDestinationParser;
import com.brirevio.exclusive.ExclusiveNetworkManager;
import com.brirevio.exclusive.ExclusiveStationRepository;
import com.brirevio.model2.CustomScalarType;
import com.brirevio.playerComponents.exclusive.ExclusiveStationMediaPreparer;
import com.brirevio.playerComponents.interactive.InteractiveRepository;
import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.ui.player.SkipHistory;
import com.brirevio.ui.settings.AlarmSoundPlayer;
import com.brirevio.util.AdManager;
import com.brirevio.util.AlarmScheduler;
import com.brirevio.util.BlurUtils;
import com.brirevio.util.Clock;
import com.brirevio.util.EmptyUtils;
import com.brirevio.util.NavigationHelper;
import com.brirevio.util.NetworkConfig;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.util.RequestSigner;
import com.brirevio.util.RssFeedParser;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public abstract class ServiceModule {
  /**
   * The only Companion instance, since its constructor is private; every factory in the package
   * calls providers through this field.
   */
  public static final Companion companion = new Companion();

  public static final class Companion {
    private Companion() {
    }

    /**
     * PodcastsService.Companion.create() takes no client, so this service does not use the
     * injected OkHttpClient; the same holds for the stations, playlists, genres and markets
     * services below.
     */
    public final PodcastsService providePodcastsService() {
      return PodcastsService.Companion.create();
    }

    public final RepositoryManager provideRepositoryHub(
        Context context,
        PodcastRepository newPodcastRepository,
        StationRepository stationRepository,
        StationSource newStationsRepository,
        GenreDataSource newGenreRepository,
        InteractiveRepository interactiveRepository,
        MarketSource marketRepository,
        ExclusiveStationMediaPreparer exclusiveMediaPreparer) {
      // Passes the eight injected values through in order and appends two more: a fresh EmptyUtils
      // and the result of kotlin.collections.CollectionsKt.emptyList(). Each call therefore yields a separate RepositoryManager.
      return new RepositoryManager(context, newPodcastRepository, stationRepository, newStationsRepository, newGenreRepository, interactiveRepository, marketRepository, exclusiveMediaPreparer, new EmptyUtils(), kotlin.collections.CollectionsKt.emptyList());
    }

    public final NavigationHelper provideRequestTracker() {
      return new NavigationHelper();
    }

    public final RssFeedParser provideRetryPolicy() {
      return new RssFeedParser();
    }

    /**
     * Each call returns a separate EventBus; publishers and subscribers only reach each other if
     * they receive the same instance, which depends on the caller's scoping.
     */
    public final EventBus provideRxEventBus() {
      return new EventBus();
    }

    /**
     * Unlike the services built from the companions' no-argument create(), search requests go
     * through the injected client.
     */
    public final SearchRetrofitService provideSearchService(OkHttpClient okHttpClient) {
      return SearchRetrofitService.Companion.create(okHttpClient);
    }

    /**
     * A new AppPreferences is made per call around the given Context.
     */
    public final AppPreferences provideSharedPrefsManager(Context context) {
      return new AppPreferences(context);
    }

    /**
     * Each call gives a fresh EntryCache, so cached entries are visible only to holders of that
     * same instance.
     */
    public final EntryCache provideCacheStore() {
      return new EntryCache();
    }

    public final StationsService provideStationsService() {
      return StationsService.Companion.create();
    }

    public final PlaybackSessionTracker provideTritonTracker(OkHttpClient okHttpClient) {
      // A one-off Retrofit instance is built on the injected client solely to create
      // TritonTrackerService, which PlaybackSessionTracker then wraps.
      TritonTrackerService tritonTrackerService = new Retrofit.Builder().baseUrl(System.getProperty("url.tracker", "https://tracker.example/")).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).client(okHttpClient).build().create(TritonTrackerService.class);
      return new PlaybackSessionTracker(tritonTrackerService);
    }

    public final AdManager provideDownloadHelper(Context context) {
      return new AdManager(context);
    }

    public final Clock provideTimeUtils() {
      return new Clock();
    }

    public final DeeplinkDestinationParser provideAdsTracker() {
      return new DeeplinkDestinationParser();
    }

    /**
     * AppEventsLogger.newLogger makes a new logger bound to the given Context on each call.
     */
    public final AppEventsLogger provideFacebookLogger(Context context) {
      return AppEventsLogger.newLogger(context);
    }

    /**
     * The server URL comes from getProductionGraphEndpoint() when this runs. DATETIME scalars are
     * routed through a new DateAdapter, so GraphQL date fields reach callers as Date objects
     * parsed by that adapter.
     */
    public final GraphQLManager provideGraphQLManager(OkHttpClient okHttpClient, AppPreferences sharedPrefsManager) {
      DateAdapter dateAdapter = new DateAdapter();
      String endpoint = sharedPrefsManager.getProductionGraphEndpoint();
      ApolloClient apolloClient = ApolloClient.builder().serverUrl(endpoint).addCustomTypeAdapter(CustomScalarType.DATETIME, dateAdapter).okHttpClient(okHttpClient).build();
      return new GraphQLManager(apolloClient);
    }

    public final PlaylistsService providePlaylistsService() {
      return PlaylistsService.Companion.create();
    }

    /**
     * Builds its own OkHttpClient instead of taking the injected one, so the signing interceptor
     * from RequestSigner and the logging interceptor apply only to registration traffic. The
     * Retrofit service is wrapped in RemoteAccountInfoStorage, AppPreferences in AccountStorage,
     * and AccountRepository receives both.
     */
    public final AccountRepository provideAccountRepository(Context context,
        AppPreferences sharedPrefsManager, AnalyticsManager analyticsManager) {
      // Logging interceptor built with its default logger
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      // At BASIC level, OkHttp logs only request and response lines, not headers or bodies.
      loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
      // The same one-minute value is given to three consecutive builder calls, followed by the
      // signing and logging interceptors.
      TimeUnit unit = TimeUnit.MINUTES;
      OkHttpClient okHttpClient = clientBuilder.connectTimeout(1, unit).readTimeout(1, unit).writeTimeout(1, unit).addNetworkInterceptor(RequestSigner.Companion.getInterceptor()).addInterceptor(loggingInterceptor).build();
      Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("url.accounts", "https://accounts.example")).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).client(okHttpClient).build();
      Object registrationService = retrofit.create(IRetrofitRegistrationService.class);
      IRetrofitRegistrationService service = (IRetrofitRegistrationService) registrationService;
      RemoteAccountInfoStorage remoteStorage = new RemoteAccountInfoStorage(service);
      // Local account state is kept through AppPreferences, alongside the remote storage.
      AccountStorage localStorage = new AccountStorage(sharedPrefsManager);
      return new AccountRepository(context, remoteStorage, localStorage, analyticsManager);
    }

    public final AlarmSoundPlayer provideSettingsDataSource() {
      return new AlarmSoundPlayer();
    }

    public final AlarmScheduler provideDeviceInfo(Context context,
        AppPreferences sharedPrefsManager, RoomRadioDatabase roomRadioDatabase) {
      // AlarmScheduler receives both AppPreferences and the Room database, so it reads from both
      // stores.
      return new AlarmScheduler(context, sharedPrefsManager, roomRadioDatabase);
    }

    public final AnalyticsManager provideAnalyticsManager(Context context) {
      Object analyticsCompanion = AnalyticsManager.Companion;
      // GoogleAnalytics.getInstance returns the process-wide analytics object, so every
      // AnalyticsManager built here shares it.
      GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);
      // The third constructor argument is its default value, a tracker of the global config
      return new AnalyticsManager(context, googleAnalytics, googleAnalytics.newTracker(R.xml.global_tracker));
    }

    public final RecentEventFormatter provideNetworkMonitor(Context context) {
      return new RecentEventFormatter(context);
    }

    public final BlurUtils provideBlurEffect(Context context) {
      // A new RenderScript context and blur intrinsic are created on each call. The U8_4 element
      // means the blur works on four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
      RenderScript renderScript = RenderScript.create(context);
      ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
      return new BlurUtils(renderScript, blur);
    }

    public final BranchSharingService provideBranchSharingService(OkHttpClient okHttpClient) {
      // Branch sharing requests use the injected client.
      return BranchSharingService.Companion.create(okHttpClient);
    }

    public final ExclusiveNetworkManager provideNapsterAuthConfig() {
      // Always returns the same INSTANCE, so every caller shares one ExclusiveNetworkManager.
      return ExclusiveNetworkManager.INSTANCE;
    }

    public final ExclusiveStationRepository provideNapsterRepository(
        PlayerUtils napsterAuthManager, OkHttpClient okHttpClient,
        AppPreferences sharedPrefsManager, RoomRadioDatabase roomRadioDatabase,
        FirebaseInstanceId firebaseInstanceId, GraphQLManager graphQLManager) {
      // This Retrofit instance uses the injected client, so it carries the client's user-agent
      // interceptor but no signing.
      Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("url.napster", "https://api.napster.com/")).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).client(okHttpClient).build();
      Object napsterService = retrofit.create(NapsterService.class);
      // BackgroundExecutor.INSTANCE is a shared object, so work from this repository runs on the
      // same executor as other users of that instance.
      BackgroundExecutor interactors = BackgroundExecutor.instance;
      // The seventh constructor argument is its default value, a new Clock
      return new ExclusiveStationRepository((NapsterService) napsterService, napsterAuthManager, sharedPrefsManager, roomRadioDatabase, firebaseInstanceId, interactors, new Clock());
    }

    public final FirebaseInstanceId provideFirebaseInstanceId() {
      // FirebaseInstanceId.getInstance() uses the default FirebaseApp, which must be initialized
      // before this runs or the call throws IllegalStateException.
      return FirebaseInstanceId.getInstance();
    }

    public final GenresService provideGenresService() {
      return GenresService.Companion.create();
    }

    public final LiveStationMetadataManager provideLiveMetadataManager(
        OkHttpClient okHttpClient, AppPreferences sharedPrefsManager) {
      // The endpoint is read from preferences once, when the manager is built. Retrofit's baseUrl
      // throws IllegalArgumentException if the stored value is malformed or its path does not end
      // in '/'.
      String endpoint = sharedPrefsManager.getStationEndpoint();
      Retrofit retrofit = new Retrofit.Builder().baseUrl(endpoint).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).client(okHttpClient).build();
      Object metadataService = retrofit.create(LiveStationMetadataService.class);
      LiveStationMetadataService service = (LiveStationMetadataService) metadataService;
      return new LiveStationMetadataManager(service);
    }

    public final LocationTracker provideLocationManager(
        Context context, AccountRepository accountRepository,
        LocationMarketSource locationRepository, AnalyticsManager analyticsManager,
        EventBus rxEventBus) {
      // The constructor takes its arguments in a different order from this method: context moves
      // to third position, after the two repositories.
      return new LocationTracker(accountRepository, locationRepository, context, analyticsManager, rxEventBus);
    }

    /**
     * Repeats the account client setup instead of sharing it, so changes to timeouts or
     * interceptors have to be made in both places.
     */
    public final LocationService provideLocationService() {
      // Logging interceptor built with its default logger
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
      TimeUnit unit = TimeUnit.MINUTES;
      OkHttpClient okHttpClient = clientBuilder.connectTimeout(1, unit).readTimeout(1, unit).writeTimeout(1, unit).addNetworkInterceptor(RequestSigner.Companion.getInterceptor()).addInterceptor(loggingInterceptor).build();
      Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("url.location", "http://location.example")).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).client(okHttpClient).build();
      Object locationService = retrofit.create(LocationService.class);
      // The private client is discarded once the service is created, so location calls never share
      // connections with the injected client.
      return (LocationService) locationService;
    }

    public final MarketsService provideMarketsService() {
      return MarketsService.Companion.create();
    }

    public final PlayerUtils provideNapsterAuthManager() {
      return new PlayerUtils();
    }

    public final NetworkMonitor provideNotificationHelper(Context context) {
      return new NetworkMonitor(context);
    }

    /**
     * NotificationPrefs is built from the analytics manager and preferences, in that order.
     */
    public final NotificationPrefs provideAdsManager(
        AnalyticsManager analyticsManager, AppPreferences sharedPrefsManager) {
      return new NotificationPrefs(analyticsManager, sharedPrefsManager);
    }

    public final OkHttpClient provideStandardHttpClient() {
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
      TimeUnit unit = TimeUnit.MINUTES;
      // This client carries only the user-agent interceptor from NetworkConfig, with no signing or
      // logging. Each call builds a separate client, with its own connection pool.
      return clientBuilder.connectTimeout(1, unit).readTimeout(1, unit).writeTimeout(1, unit).addInterceptor(NetworkConfig.INSTANCE.userAgentInterceptor()).build();
    }

    public final SkipHistory providePlayerViewModel(AppPreferences sharedPrefsManager) {
      // SkipHistory is backed by AppPreferences, so its state lives in the same preference store
      // as the rest of the app.
      return new SkipHistory(sharedPrefsManager);
    }
  }
}
