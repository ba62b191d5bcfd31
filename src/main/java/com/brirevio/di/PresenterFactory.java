/*
 * Builds the app's screen presenters. Each Companion method takes a view and the services that
 * screen needs, and passes every argument with its own parameter name to Intrinsics.checkNotNullParameter. It then constructs
 * one concrete presenter and returns it as an interface or base type. Helpers such as feed
 * builders, item mappers and message maps are created new inside each call, so no two presenters
 * get the same helper instance, while repositories, the event bus and managers come from the
 * caller. The Companion holds no fields, so its methods keep no state between calls and need no
 * call order.
 */
package com.brirevio.di;

import com.brirevio.R;
import com.brirevio.registration.AccountRepository;
import com.brirevio.model.ContentListBuilder;
import com.brirevio.model.GenreStationItemsBuilder;
import com.brirevio.model.HomeFeedBuilder;
import com.brirevio.model.ListItemFactory;
import com.brirevio.model.LocationStationItemsBuilder;
import com.brirevio.model.ModuleItemMapper;
import com.brirevio.home.items.PageItemBuilder;
import com.brirevio.home.items.PageSectionBuilder;
import com.brirevio.repository.ContentPageRepository;
import com.brirevio.repository.GenreDataSource;
import com.brirevio.repository.MarketSource;
import com.brirevio.repository.StationInfoHolder;
import com.brirevio.repository.StationRepository;
import com.brirevio.repository.StationSource;
import com.brirevio.event.EventBus;
import com.brirevio.pagemodule.view.ItemListPresenter;
import com.brirevio.feature.content.list.ItemListPresenterImpl;
import com.brirevio.pagemodule.view.PageModuleViewContract;
import com.brirevio.podcast.category.DiscoverPresenter;
import com.brirevio.podcast.category.DiscoverView;
import com.brirevio.podcast.category.PodcastGuidePresenter;
import com.brirevio.feature.podcast.PodcastListPresenter;
import com.brirevio.feature.podcast.PodcastListView;
import com.brirevio.stationdetail2.StationPresenter;
import com.brirevio.showdetails.ShowDetailsPresenter;
import com.brirevio.showdetails.ShowDetailsPresenterImpl;
import com.brirevio.showdetails.ShowDetailsView;
import com.brirevio.station.presenter.PlaybackView;
import com.brirevio.feature.station.RadioDatabasePresenter;
import com.brirevio.station.presenter.StationDetailsPresenterImpl;
import com.brirevio.genre.GenrePresenter;
import com.brirevio.genre.GenreView;
import com.brirevio.genre.StationGenreDetailsPresenter;
import com.brirevio.feature.station.location.LocationDetailsPresenter;
import com.brirevio.feature.station.location.StationDetailView;
import com.brirevio.stationdetail.StationLocationDetailsPresenter;
import com.brirevio.feature.station.more.StationDetailPresenter;
import com.brirevio.feature.station.more.StationListPresenter;
import com.brirevio.feature.station.more.StationListView;
import com.brirevio.stationdetail2.ViewMorePresenter;
import com.brirevio.stationdetail2.ViewMorePresenterImpl;
import com.brirevio.stationdetail2.ViewMoreView;
import com.brirevio.recentlyplayed.RecentlyPlayedPresenter;
import com.brirevio.recentlyplayed.RecentlyPlayedPresenterImpl;
import com.brirevio.recentlyplayed.RecentlyPlayedView;
import com.brirevio.home.HomePresenterImpl;
import com.brirevio.home.contract.HomeBaseContract;
import com.brirevio.home.HomePresenter;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.LiveStationMetadataManager;
import com.brirevio.manager.NotificationPrefs;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.exclusive.ExclusiveStationRepository;
import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.ui.player.SkipHistory;
import com.brirevio.ui.player.clippresenter.ClipPlayerPresenter;
import com.brirevio.ui.player.clippresenter.ClipPlayerPresenterImpl;
import com.brirevio.ui.player.clippresenter.ClipPlayerView;
import com.brirevio.ui.player.exclusive.ExclusivePlayerController;
import com.brirevio.ui.player.exclusive.ExclusivePlayerPresenter;
import com.brirevio.ui.player.exclusive.ExclusivePlayerView;
import com.brirevio.ui.player.fragment.LivePlayerPresenter;
import com.brirevio.ui.player.fragment.PlayerNavigator;
import com.brirevio.ui.player.fragment.PlayerView;
import com.brirevio.ui.settings.AlarmBackupListView;
import com.brirevio.ui.settings.AlarmEditPresenter;
import com.brirevio.ui.settings.AlarmGenrePresenter;
import com.brirevio.ui.settings.AlarmLocationPresenter;
import com.brirevio.ui.settings.AlarmSettingsPresenter;
import com.brirevio.ui.settings.AlarmStatusPresenter;
import com.brirevio.ui.settings.ContactSupportPresenter;
import com.brirevio.ui.settings.ContactSupportView;
import com.brirevio.ui.settings.FavoritesListView;
import com.brirevio.ui.settings.GenreListPresenter;
import com.brirevio.ui.settings.GenreListView;
import com.brirevio.ui.settings.ListPresenter;
import com.brirevio.ui.settings.GeneralListView;
import com.brirevio.ui.settings.ManageFavoritesPresenter;
import com.brirevio.ui.settings.ManageFavoritesPresenterImpl;
import com.brirevio.ui.settings.ManageFavoritesView;
import com.brirevio.ui.settings.NotificationSettingsPresenterImpl;
import com.brirevio.ui.settings.SelectStationAlarmPresenter;
import com.brirevio.ui.settings.SelectStationAlarmView;
import com.brirevio.ui.settings.SettingsActions;
import com.brirevio.ui.settings.SettingsPresenterImpl;
import com.brirevio.ui.settings.AlarmEditView;
import com.brirevio.ui.settings.SelectStationAlarmContract;
import com.brirevio.ui.settings.AlarmEditContract;
import com.brirevio.ui.settings.SettingsView2;
import com.brirevio.ui.settings.TimerCallbacks;
import com.brirevio.ui.settings.TimerView;
import com.brirevio.util.AlarmScheduler;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.util.RssFeedParser;
import com.brirevio.util.AppConstants;

import java.util.HashMap;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Being abstract, this class is never instantiated itself; every factory method lives on the
 * static Companion and is reached as PresenterFactory.Companion.
 */
public abstract class PresenterFactory {


    /**
     * A single Companion is created when the class initialises, through the public constructor
     * with a null argument, and every caller goes through this instance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Each method runs all of its Intrinsics.checkNotNullParameter calls before constructing anything, so if one of them
     * throws, no presenter or helper object is created for that call.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Never reads its kotlin.jvm.internal.DefaultConstructorMarker argument and only delegates to the private constructor; the
         * static field above passes null.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Builds the home presenter from twelve caller-supplied services plus three objects made
         * here: the one-entry message map, a new PageSectionBuilder and a new HomeFeedBuilder.
         * homePageView, rxEventBus, accountRepository and podcastDownloadManager go both to the
         * PageSectionBuilder and to HomePresenterImpl, so the builder and the presenter work on
         * the same view and bus. The forwarding order differs from the parameter list, with the
         * two builders fifth and sixth, so match new arguments to the constructor's positions, not
         * to this signature.
         */
        public final HomePresenter createHomePresenter(HomeBaseContract homePageView, ContentPageRepository contentPageRepository, PodcastRepository newPodcastRepository, LiveStationMetadataManager liveStationMetadataManager, AccountRepository accountRepository, AnalyticsManager analyticsManager, EventBus rxEventBus, RecentEventFormatter appStringUtils, NetworkMonitor networkConnectionWatcher, AppPreferences sharedPrefsManager, PodcastDownloadManager podcastDownloadManager, com.facebook.appevents.AppEventsLogger facebookLogger) {
            Intrinsics.checkNotNullParameter(homePageView, "homePageView");
            Intrinsics.checkNotNullParameter(contentPageRepository, "contentPageRepository");
            Intrinsics.checkNotNullParameter(newPodcastRepository, "newPodcastRepository");
            Intrinsics.checkNotNullParameter(liveStationMetadataManager, "liveStationMetadataManager");
            Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
            Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
            Intrinsics.checkNotNullParameter(podcastDownloadManager, "podcastDownloadManager");
            Intrinsics.checkNotNullParameter(facebookLogger, "facebookLogger");
            // The text is fetched through getStringById on every call, so each presenter gets the
            // string as resolved at that moment. Its key comes from
            // AppConstants.getNoNetworkMessageKey(), the same key the message-map classes in this
            // package use. createNetworkSettingsPresenter and createNotificationsSettingsPresenter
            // build their map the same way.
            HashMap map = MapsKt.hashMapOf(TuplesKt.to(AppConstants.getNoNetworkMessageKey(), appStringUtils.getStringById(R.string.no_network_message)));
            // the trailing mask and marker let the builder fill in its default arguments
            return new HomePresenterImpl(homePageView, contentPageRepository, newPodcastRepository, liveStationMetadataManager, new PageSectionBuilder(homePageView, rxEventBus, accountRepository, podcastDownloadManager, null, null, null, 112, null), new HomeFeedBuilder(), accountRepository, analyticsManager, networkConnectionWatcher, rxEventBus, appStringUtils, map, sharedPrefsManager, podcastDownloadManager, facebookLogger);
        }

        /**
         * Returns an AlarmGenrePresenter typed as GenreListPresenter and inserts a new
         * GenreStationItemsBuilder right after the genre source. mainDispatcher and ioDispatcher
         * have the same type, so the compiler cannot tell them apart. Swapping them here or at the
         * call site would still compile, which is why they are forwarded strictly main first, then
         * io.
         */
        public final GenreListPresenter createSettingsPresenter(CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher, GenreListView view, StationSource newStationsRepository, GenreDataSource newGenreRepository, RecentEventFormatter appStringUtils, AppPreferences sharedPrefsManager, EventBus rxEventBus, NetworkMonitor networkConnectionWatcher) {
            Intrinsics.checkNotNullParameter(mainDispatcher, "mainDispatcher");
            Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(newStationsRepository, "newStationsRepository");
            Intrinsics.checkNotNullParameter(newGenreRepository, "newGenreRepository");
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            return new AlarmGenrePresenter(mainDispatcher, ioDispatcher, view, newStationsRepository, newGenreRepository, new GenreStationItemsBuilder(), appStringUtils, sharedPrefsManager, rxEventBus, networkConnectionWatcher);
        }

        /**
         * Wraps all six arguments in a LivePlayerPresenter in the order they arrive. The presenter
         * gets both a StationRepository and a StationSource, which are separate types and are
         * supplied separately.
         */
        public final PlayerView createPlayerControlsPresenter(PlayerNavigator view, StationRepository stationRepository, StationSource newStationsRepository, AnalyticsManager analyticsManager, NetworkMonitor networkConnectionWatcher, EventBus rxEventBus) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(stationRepository, "stationRepository");
            Intrinsics.checkNotNullParameter(newStationsRepository, "newStationsRepository");
            Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            return new LivePlayerPresenter(view, stationRepository, newStationsRepository, analyticsManager, networkConnectionWatcher, rxEventBus);
        }

        /**
         * Builds a SelectStationAlarmPresenter. The forwarding order differs from the parameters:
         * accountRepository and networkConnectionWatcher come before a new HomeFeedBuilder, and
         * appStringUtils follows it. All of these are distinct types, so the compiler rejects a
         * misplaced argument, but the order must follow the constructor rather than this method's
         * signature.
         */
        public final SelectStationAlarmContract createGenreSettingsPresenter(SelectStationAlarmView view, StationSource newStationRepository, GenreDataSource newGenreRepository, MarketSource newMarketRepository, AppPreferences sharedPrefsManager, RecentEventFormatter appStringUtils, AccountRepository accountRepository, NetworkMonitor networkConnectionWatcher, EventBus rxEventBus, RoomRadioDatabase roomRadioDatabase) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(newStationRepository, "newStationRepository");
            Intrinsics.checkNotNullParameter(newGenreRepository, "newGenreRepository");
            Intrinsics.checkNotNullParameter(newMarketRepository, "newMarketRepository");
            Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            Intrinsics.checkNotNullParameter(roomRadioDatabase, "roomRadioDatabase");
            return new SelectStationAlarmPresenter(view, newStationRepository, newGenreRepository, newMarketRepository, sharedPrefsManager, accountRepository, networkConnectionWatcher, new HomeFeedBuilder(), appStringUtils, rxEventBus, roomRadioDatabase);
        }

        /**
         * Returns an AlarmEditPresenter as AlarmSettingsPresenter. The view, database, scheduler
         * and network monitor are forwarded unchanged and in order, and nothing besides the
         * presenter is built.
         */
        public final AlarmSettingsPresenter createAlarmSettingsPresenter(AlarmEditView view, RoomRadioDatabase roomRadioDatabase, AlarmScheduler alarmClockManager, NetworkMonitor networkConnectionWatcher) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(roomRadioDatabase, "roomRadioDatabase");
            Intrinsics.checkNotNullParameter(alarmClockManager, "alarmClockManager");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            return new AlarmEditPresenter(view, roomRadioDatabase, alarmClockManager, networkConnectionWatcher);
        }

        /**
         * Returns an AlarmStatusPresenter as TimerCallbacks. Unlike createAlarmSettingsPresenter,
         * it gets no NetworkMonitor, only the view, the database and the scheduler.
         */
        public final TimerCallbacks createPlaylistSettingsPresenter(TimerView view, RoomRadioDatabase roomRadioDatabase, AlarmScheduler alarmClockManager) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(roomRadioDatabase, "roomRadioDatabase");
            Intrinsics.checkNotNullParameter(alarmClockManager, "alarmClockManager");
            return new AlarmStatusPresenter(view, roomRadioDatabase, alarmClockManager);
        }

        /**
         * Returns a ContactSupportPresenter as AlarmEditContract, built from a ContactSupportView, the
         * market source and the network monitor in that order.
         */
        public final AlarmEditContract createMarketSettingsPresenter(ContactSupportView view, MarketSource newMarketRepository, NetworkMonitor networkConnectionWatcher) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(newMarketRepository, "newMarketRepository");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            return new ContactSupportPresenter(view, newMarketRepository, networkConnectionWatcher);
        }

        /**
         * Builds SettingsPresenterImpl. The SkipHistory received as playlistManager goes to the
         * presenter in third position, and the MarketSource goes last.
         */
        public final SettingsActions createPlaylistManagerPresenter(SettingsView2 view, AccountRepository accountRepository, SkipHistory playlistManager, AnalyticsManager analyticsManager, MarketSource marketRepository) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
            Intrinsics.checkNotNullParameter(playlistManager, "playlistManager");
            Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
            Intrinsics.checkNotNullParameter(marketRepository, "marketRepository");
            return new SettingsPresenterImpl(view, accountRepository, playlistManager, analyticsManager, marketRepository);
        }

        /**
         * Builds a PodcastCategoryMessageMap before the presenter, so both of its strings, the
         * no-network text and the no_podcasts entry, are resolved once here. PodcastListPresenter
         * also gets a new ModuleItemMapper, placed between the repository and the network monitor.
         * appStringUtils reaches the presenter only through that map.
         */
        public final StationPresenter createPodcastPresenter(RecentEventFormatter appStringUtils, PodcastListView view, PodcastRepository newPodcastRepository, NetworkMonitor networkConnectionWatcher) {
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(newPodcastRepository, "newPodcastRepository");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            PodcastCategoryMessageMap messageMap = new PodcastCategoryMessageMap(appStringUtils);
            return new PodcastListPresenter(view, messageMap, newPodcastRepository, new ModuleItemMapper(), networkConnectionWatcher);
        }

        /**
         * Returns ManageFavoritesPresenterImpl with a new HomeFeedBuilder placed fifth, between
         * the network monitor and the preferences. The other arguments keep the order they arrive
         * in.
         */
        public final ManageFavoritesPresenter createAccountSettingsPresenter(ManageFavoritesView view, AccountRepository accountRepository, StationSource stationRepository, NetworkMonitor networkConnectionWatcher, AppPreferences sharedPrefsManager, AnalyticsManager analyticsManager) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
            Intrinsics.checkNotNullParameter(stationRepository, "stationRepository");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
            Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
            return new ManageFavoritesPresenterImpl(view, accountRepository, stationRepository, networkConnectionWatcher, new HomeFeedBuilder(), sharedPrefsManager, analyticsManager);
        }

        /**
         * Builds an AlarmLocationPresenter with a new LocationStationItemsBuilder placed third.
         * The no-network map is assembled from the same key and string as in createHomePresenter
         * and is passed last.
         */
        public final ListPresenter createNetworkSettingsPresenter(GeneralListView view, StationSource newStationsRepository, RecentEventFormatter appStringUtils, EventBus rxEventBus, AppPreferences sharedPrefsManager, NetworkMonitor networkConnectionWatcher) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(newStationsRepository, "newStationsRepository");
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            HashMap map = MapsKt.hashMapOf(TuplesKt.to(AppConstants.getNoNetworkMessageKey(), appStringUtils.getStringById(R.string.no_network_message)));
            return new AlarmLocationPresenter(view, newStationsRepository, new LocationStationItemsBuilder(), appStringUtils, rxEventBus, sharedPrefsManager, networkConnectionWatcher, map);
        }

        /**
         * Returns NotificationSettingsPresenterImpl with a new HomeFeedBuilder placed third. The
         * presenter receives both the prebuilt no-network map and appStringUtils itself, with the
         * map immediately before it.
         */
        public final FavoritesListView createNotificationsSettingsPresenter(AlarmBackupListView view, StationSource stationRepository, NotificationPrefs notificationsManager, AppPreferences sharedPrefsManager, AccountRepository accountRepository, NetworkMonitor networkConnectionWatcher, RecentEventFormatter appStringUtils) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(stationRepository, "stationRepository");
            Intrinsics.checkNotNullParameter(notificationsManager, "notificationsManager");
            Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
            Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            HashMap map = MapsKt.hashMapOf(TuplesKt.to(AppConstants.getNoNetworkMessageKey(), appStringUtils.getStringById(R.string.no_network_message)));
            return new NotificationSettingsPresenterImpl(view, stationRepository, new HomeFeedBuilder(), notificationsManager, sharedPrefsManager, accountRepository, networkConnectionWatcher, map, appStringUtils);
        }

        /**
         * Builds RecentlyPlayedPresenterImpl with a new HomeFeedBuilder and an ExclusiveMessageMap
         * whose only entry is the no-network text. appStringUtils goes both into that map and
         * directly to the presenter.
         */
        public final RecentlyPlayedPresenter createDiscoveryPresenter(RecentlyPlayedView view, LiveStationMetadataManager liveStationMetadataManager, ExclusiveStationRepository exclusiveStationRepository, NetworkMonitor networkConnectionWatcher, RecentEventFormatter appStringUtils) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(liveStationMetadataManager, "liveStationMetadataManager");
            Intrinsics.checkNotNullParameter(exclusiveStationRepository, "exclusiveStationRepository");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            ExclusiveMessageMap messageMap = new ExclusiveMessageMap(appStringUtils);
            return new RecentlyPlayedPresenterImpl(view, liveStationMetadataManager, exclusiveStationRepository, networkConnectionWatcher, new HomeFeedBuilder(), appStringUtils, messageMap);
        }

        /**
         * Returns a StationGenreDetailsPresenter as GenrePresenter, with a new HomeFeedBuilder
         * inserted third; the other arguments keep their incoming order.
         */
        public final GenrePresenter createLiveStationPresenter(GenreView view, StationSource newStationRepository, EventBus rxEventBus, NetworkMonitor networkConnectionWatcher, LiveStationMetadataManager liveStationMetadataManager) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(newStationRepository, "newStationRepository");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            Intrinsics.checkNotNullParameter(liveStationMetadataManager, "liveStationMetadataManager");
            return new StationGenreDetailsPresenter(view, newStationRepository, new HomeFeedBuilder(), rxEventBus, networkConnectionWatcher, liveStationMetadataManager);
        }

        /**
         * Forwards all five arguments unchanged and in order to ClipPlayerPresenterImpl; nothing
         * else is built.
         */
        public final ClipPlayerPresenter createPlayerPresenter(ClipPlayerView view, EventBus rxEventBus, PodcastRepository newPodcastRepository, StationSource newStationsRepository, NetworkMonitor networkConnectionWatcher) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            Intrinsics.checkNotNullParameter(newPodcastRepository, "newPodcastRepository");
            Intrinsics.checkNotNullParameter(newStationsRepository, "newStationsRepository");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            return new ClipPlayerPresenterImpl(view, rxEventBus, newPodcastRepository, newStationsRepository, networkConnectionWatcher);
        }

        /**
         * Builds the podcast guide from eleven services. The PageSectionBuilder gets the same
         * view, event bus, account repository and download manager as the presenter, plus its own
         * new ModuleItemMapper and HomeFeedBuilder. The presenter gets a second HomeFeedBuilder,
         * so the two builders are separate instances.
         */
        public final DiscoverPresenter createPodcastCategoriesPresenter(RecentEventFormatter appStringUtils, DiscoverView view, AccountRepository accountRepository, ContentPageRepository contentPageRepository, LiveStationMetadataManager liveStationMetadataManager, PodcastRepository newPodcastRepository, NetworkMonitor networkConnectionWatcher, EventBus rxEventBus, AnalyticsManager analyticsManager, AppPreferences sharedPrefsManager, PodcastDownloadManager podcastDownloadManager) {
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
            Intrinsics.checkNotNullParameter(contentPageRepository, "contentPageRepository");
            Intrinsics.checkNotNullParameter(liveStationMetadataManager, "liveStationMetadataManager");
            Intrinsics.checkNotNullParameter(newPodcastRepository, "newPodcastRepository");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
            Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
            Intrinsics.checkNotNullParameter(podcastDownloadManager, "podcastDownloadManager");
            // Four entries with literal keys. The no-network entry here is keyed by the literal
            // "no_network_message", not by AppConstants.getNoNetworkMessageKey(), so changing that
            // constant does not change this map. Every value is resolved through getStringById at
            // this call.
            HashMap map = MapsKt.hashMapOf(TuplesKt.to("local_podcasts", appStringUtils.getStringById(R.string.local_podcasts)), TuplesKt.to("trending_podcasts", appStringUtils.getStringById(R.string.trending_podcasts)), TuplesKt.to("podcast_categories", appStringUtils.getStringById(R.string.podcast_categories)), TuplesKt.to("no_network_message", appStringUtils.getStringById(R.string.no_network_message)));
            // the trailing mask and marker let the builder fill in its default arguments
            return new PodcastGuidePresenter(view, map, accountRepository, analyticsManager, contentPageRepository, liveStationMetadataManager, newPodcastRepository, networkConnectionWatcher, new PageSectionBuilder(view, rxEventBus, accountRepository, podcastDownloadManager, new ModuleItemMapper(), new HomeFeedBuilder(), null, 64, null), new HomeFeedBuilder(), appStringUtils, rxEventBus, sharedPrefsManager, podcastDownloadManager);
        }

        /**
         * Builds ViewMorePresenterImpl with a NetworkMessageMap and a new HomeFeedBuilder placed
         * third. appStringUtils reaches the presenter only through the map.
         */
        public final ViewMorePresenter createStationPresenter(ViewMoreView view, StationRepository stationRepository, NetworkMonitor networkConnectionWatcher, EventBus rxEventBus, RecentEventFormatter appStringUtils) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(stationRepository, "stationRepository");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            NetworkMessageMap messageMap = new NetworkMessageMap(appStringUtils);
            return new ViewMorePresenterImpl(view, stationRepository, new HomeFeedBuilder(), networkConnectionWatcher, rxEventBus, messageMap);
        }

        /**
         * Has the same inputs as createStationPresenter but yields a StationDetailPresenter backed
         * by a StationMessageMap. Here the new HomeFeedBuilder sits after the network monitor
         * rather than before it.
         */
        public final StationListPresenter createStationListPresenter(StationListView view, StationRepository stationRepository, NetworkMonitor networkConnectionWatcher, EventBus rxEventBus, RecentEventFormatter appStringUtils) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(stationRepository, "stationRepository");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            StationMessageMap messageMap = new StationMessageMap(appStringUtils);
            return new StationDetailPresenter(view, stationRepository, networkConnectionWatcher, new HomeFeedBuilder(), rxEventBus, messageMap);
        }

        /**
         * Builds the station details presenter from fifteen services. A WebViewMessageMap supplies
         * the no-network and empty-webview-title strings and goes second. A new ListItemFactory
         * wraps its own new HomeFeedBuilder. The forwarding order differs from the parameters:
         * accountRepository comes before analyticsManager.
         */
        public final RadioDatabasePresenter createRadioDatabasePresenter(PlaybackView view, RoomRadioDatabase radioDatabase, AnalyticsManager analyticsManager, AccountRepository accountRepository, StationRepository stationRepository, LiveStationMetadataManager liveStationMetadataManager, EventBus rxEventBus, RecentEventFormatter appStringUtils, NetworkMonitor networkConnectionWatcher, PodcastDownloadManager podcastDownloadManager, RssFeedParser feedParser, AppPreferences sharedPrefsManager, PodcastRepository newPodcastRepository, com.facebook.appevents.AppEventsLogger facebookLogger, MarketSource newMarketsRepository) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(radioDatabase, "radioDatabase");
            Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
            Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
            Intrinsics.checkNotNullParameter(stationRepository, "stationRepository");
            Intrinsics.checkNotNullParameter(liveStationMetadataManager, "liveStationMetadataManager");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            Intrinsics.checkNotNullParameter(podcastDownloadManager, "podcastDownloadManager");
            Intrinsics.checkNotNullParameter(feedParser, "feedParser");
            Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
            Intrinsics.checkNotNullParameter(newPodcastRepository, "newPodcastRepository");
            Intrinsics.checkNotNullParameter(facebookLogger, "facebookLogger");
            Intrinsics.checkNotNullParameter(newMarketsRepository, "newMarketsRepository");
            WebViewMessageMap webViewMessageMap = new WebViewMessageMap(appStringUtils);
            // the trailing mask and marker let the factory fill in its default arguments
            return new StationDetailsPresenterImpl(view, webViewMessageMap, radioDatabase, accountRepository, analyticsManager, stationRepository, liveStationMetadataManager, new ListItemFactory(new HomeFeedBuilder(), null, 2, null), appStringUtils, rxEventBus, podcastDownloadManager, networkConnectionWatcher, feedParser, sharedPrefsManager, newPodcastRepository, facebookLogger, newMarketsRepository);
        }

        /**
         * Builds StationLocationDetailsPresenter. A LocationMessageMap holding the no-network text
         * and the location toolbar title goes second, and a new HomeFeedBuilder goes fifth.
         */
        public final LocationDetailsPresenter createLocationPresenter(RecentEventFormatter appStringUtils, StationDetailView view, StationSource newStationsRepository, NetworkMonitor networkConnectionWatcher, EventBus rxEventBus, LiveStationMetadataManager liveStationMetadataManager) {
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(newStationsRepository, "newStationsRepository");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            Intrinsics.checkNotNullParameter(liveStationMetadataManager, "liveStationMetadataManager");
            LocationMessageMap messageMap = new LocationMessageMap(appStringUtils);
            return new StationLocationDetailsPresenter(view, messageMap, newStationsRepository, networkConnectionWatcher, new HomeFeedBuilder(), rxEventBus, liveStationMetadataManager);
        }

        /**
         * Returns ItemListPresenterImpl. Its new PageItemBuilder gets the same view and rxEventBus
         * as the presenter, and appStringUtils goes both into the ContentMessageMap and directly
         * to the presenter.
         */
        public final ItemListPresenter createStationDetailsPresenter(PageModuleViewContract view, StationRepository stationRepository, EventBus rxEventBus, RecentEventFormatter appStringUtils, NetworkMonitor networkConnectionWatcher) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(stationRepository, "stationRepository");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            ContentMessageMap messageMap = new ContentMessageMap(appStringUtils);
            return new ItemListPresenterImpl(view, messageMap, stationRepository, new PageItemBuilder(view, rxEventBus), networkConnectionWatcher, rxEventBus, appStringUtils);
        }

        /**
         * Builds ShowDetailsPresenterImpl, with the StationInfoHolder passed in as showRepository.
         * rxEventBus and appStringUtils do not reach the presenter directly, only through a new
         * ContentListBuilder and, for the no-network string, a ShowMessageMap.
         */
        public final ShowDetailsPresenter createShowPresenter(ShowDetailsView view, StationInfoHolder showRepository, EventBus rxEventBus, RecentEventFormatter appStringUtils, NetworkMonitor networkConnectionWatcher) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(showRepository, "showRepository");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            ShowMessageMap messageMap = new ShowMessageMap(appStringUtils);
            return new ShowDetailsPresenterImpl(view, showRepository, networkConnectionWatcher, new ContentListBuilder(rxEventBus, appStringUtils), messageMap);
        }

        /**
         * Forwards its five arguments unchanged and in order to ExclusivePlayerPresenter, which is
         * returned as ExclusivePlayerView.
         */
        public final ExclusivePlayerView createExclusivePresenter(ExclusivePlayerController view, StationSource newStationRepository, ExclusiveStationRepository exclusiveStationRepository, NetworkMonitor networkConnectionWatcher, EventBus rxEventBus) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(newStationRepository, "newStationRepository");
            Intrinsics.checkNotNullParameter(exclusiveStationRepository, "exclusiveStationRepository");
            Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
            Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
            return new ExclusivePlayerPresenter(view, newStationRepository, exclusiveStationRepository, networkConnectionWatcher, rxEventBus);
        }
    }
}
