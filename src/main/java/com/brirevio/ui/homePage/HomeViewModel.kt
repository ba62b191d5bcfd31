/*
 * Drives a content page screen: it loads sections and modules from ContentPageRepository, turns
 * them into list rows through ContentPageModel and the two list builders, and publishes rows, ids
 * and one-shot events through LiveData and SingleEvent fields for the view to observe. init must
 * run before any other method, since it fills every lateinit dependency and hooks up the tab and
 * page listeners that record the selected station and the last content id. Several lifecycle and
 * user callbacks end in launchLoadDataCoroutine, which is the one path into loadDataByCoroutine.
 * Favorite, subscription and playback actions from the rows are handed to PodcastUseCases together
 * with bundles of this class's LiveData, which those use cases report back through. All work runs
 * in one main-thread coroutine scope, and onCleared cancels it.
 */
package com.brirevio.ui.homePage

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import com.facebook.appevents.AppEventsLogger
import com.brirevio.api.metadata.models.CurrentEventsList
import com.brirevio.data.Episode
import com.brirevio.data.Podcast
import com.brirevio.data.Station
import com.brirevio.eventbus.ContentEvent
import com.brirevio.eventbus.PlayStationEvent
import com.brirevio.eventbus.PlaybackEvent
import com.brirevio.eventbus.PodcastEvent
import com.brirevio.eventbus.StationSelectedEvent
import com.brirevio.manager.AccountManager
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.PodcastDownloadManager
import com.brirevio.manager.SharedPreferencesManager
import com.brirevio.model.ContentListBuilder
import com.brirevio.model.ContentPageModel
import com.brirevio.model.StationListBuilder
import com.brirevio.playerComponents.PlayerActions
import com.brirevio.repository.ContentPageRepository
import com.brirevio.repository.MarketRepository
import com.brirevio.repository.PodcastRepository
import com.brirevio.repository.room.entity.RoomEpisodeEntity
import com.brirevio.ui.main.MainViewModel
import com.brirevio.ui.shared.adapter.listModels.ListModel
import com.brirevio.ui.shared.adapter.listModels.ModuleListModel
import com.brirevio.ui.shared.adapter.listModels.SpacerListModel
import com.brirevio.ui.shared.adapter.listModels.StationListModel
import com.brirevio.ui.shared.adapter.listModels.ViewDataModel
import com.brirevio.ui.shared.helpers.FavoriteActionState
import com.brirevio.ui.shared.helpers.FavoriteArgs
import com.brirevio.ui.shared.helpers.ModuleAction
import com.brirevio.ui.shared.helpers.PermissionListener
import com.brirevio.ui.shared.helpers.PodcastUseCases
import com.brirevio.ui.shared.helpers.PodcastViewState
import com.brirevio.ui.shared.helpers.SingleEvent
import com.brirevio.ui.shared.helpers.UnfavoriteActionState
import com.brirevio.util.AppStringUtils
import com.brirevio.util.Constants
import com.brirevio.util.ModuleActionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds no repository or manager of its own until init supplies them. The public var fields are
 * set by the owner and read later by loads and actions.
 */
class HomeViewModel(app: Application) : AndroidViewModel(app) {
    private lateinit var facebookLogger: AppEventsLogger
    private lateinit var titlesMap: HashMap<String, String>
    private lateinit var contentPageModel: ContentPageModel
    private lateinit var accountManager: AccountManager
    private lateinit var sharedPrefsManager: SharedPreferencesManager
    /**
     * Passed to every loadContentPage call, and either one may stay null. contentId also decides
     * whether onContentViewed logs a view.
     */
    var contentId: Int? = null
    var stationId: Int? = null
    /**
     * Read only by onRetryTabShown, which reacts to index 4 alone.
     */
    var tabIndex = 0

    private lateinit var appStringUtils: AppStringUtils
    private lateinit var analyticsManager: AnalyticsManager
    private lateinit var podcastDownloadManager: PodcastDownloadManager
    /**
     * Target of the play requests from onStationPlay. While it is null those requests are skipped,
     * and onCleared sets it back to null.
     */
    var mainViewModel: MainViewModel? = null
    private lateinit var podcastRepository: PodcastRepository
    private lateinit var contentPageRepository: ContentPageRepository
    private lateinit var marketRepository: MarketRepository

    /**
     * Set from the pair returned by handleSubscribed and later handed to handlePermissionGranted.
     * A permission result that arrives before any subscription passes nulls.
     */
    private var currentPodcast: Podcast? = null
    private var currentEpisodes: List<Episode>? = null
    private var lastContentId: Int = -1
    /**
     * Updated by tabChangeListener and copied into each PodcastViewState. Because an Int is passed
     * by value, each state keeps the id that was current when the state was built.
     */
    private var selectedStationId: Int = -1

    private var stationListBuilder: StationListBuilder = StationListBuilder()
    private var contentListBuilder: ContentListBuilder = ContentListBuilder()

    private val isLoading = AtomicBoolean(false)
    /**
     * The SingleEvent fields are fired with call() and carry no payload. The MutableLiveData
     * fields carry the values the view reads.
     */
    val contentRefreshEvent = SingleEvent<Void?>()
    val tabScrollEvent = SingleEvent<Void?>()
    val batteryWarningEvent = SingleEvent<Void?>()
    /**
     * The module click callbacks in loadDataByCoroutine target these three: song rows the first,
     * album rows the second and artist rows the third.
     */
    val firstSectionIdData = MutableLiveData<Int>()
    val secondSectionIdData = MutableLiveData<Int>()
    val thirdSectionIdData = MutableLiveData<Int>()

    val stationMetadataLive: MutableLiveData<StationSelectedEvent> = MutableLiveData()
    val batteryOptimizationEvent = SingleEvent<Void?>()
    val moduleActionLive: MutableLiveData<ModuleAction> = MutableLiveData()
    val loadFinishedEvent = SingleEvent<Void?>()
    val refreshCompleteEvent = SingleEvent<Void?>()
    val dataReadyEvent = SingleEvent<Void?>()
    val hideProgressEvent = SingleEvent<Void?>()
    val bannerIdLive: MutableLiveData<Int> = MutableLiveData()
    val scrollToTopEvent = SingleEvent<Void?>()
    val unfavoritePositionLive: MutableLiveData<Int> = MutableLiveData()
    val playbackStateLive: MutableLiveData<PodcastEvent> = MutableLiveData()
    val playerStateLive: MutableLiveData<ContentEvent> = MutableLiveData()
    val contentEventLive: MutableLiveData<PlaybackEvent> = MutableLiveData()
    val eventBusLive: MutableLiveData<PodcastEvent> = MutableLiveData()
    val podcastStateLive: MutableLiveData<CurrentEventsList> = MutableLiveData()
    val currentEventsLive = SingleEvent<Void?>()
    val favoriteEvent: MutableLiveData<FavoriteArgs> = MutableLiveData()
    val unfavoriteArgsLive: MutableLiveData<FavoriteArgs> = MutableLiveData()
    val stationLive: MutableLiveData<Station> = MutableLiveData()
    val listLive: MutableLiveData<List<ListModel>?> = MutableLiveData()
    val emptyStateEvent = SingleEvent<Void?>()
    val retryEvent = SingleEvent<Void?>()

    /**
     * Registered on contentPageModel in init; it records the id reported on each tab change.
     */
    private var tabChangeListener: ContentPageModel.TabChangeListener =
        object : ContentPageModel.TabChangeListener {
            override fun onTabChanged(id: Int) {
                selectedStationId = id
            }
        }
    /**
     * Registered on contentPageModel in init; it records the id reported on each page change.
     */
    private var pageChangeListener: ContentPageModel.PageChangeListener =
        object : ContentPageModel.PageChangeListener {
            override fun onPageChanged(id: Int) {
                lastContentId = id
            }
        }
    /**
     * Parent job of every coroutine launched here. The scope uses Dispatchers.Main, so launched
     * blocks run on the main thread, and onCleared cancels them all through this job.
     */
    private val coroutineJob: Job = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + coroutineJob)
    private val subscriptionActionListener: PodcastUseCases.SubscriptionActionListener =
        object : PodcastUseCases.SubscriptionActionListener {
            override fun onSubscribed(
                podcast: Podcast,
                oldViewDataModel: ViewDataModel
            ) {
                // Passes the subscription to handleSubscribed with a fresh PodcastViewState and
                // PermissionListener. The returned pair is kept so that a later permission result
                // can resume with the same podcast and episodes.
                coroutineScope.launch {
                    val result =
                        PodcastUseCases.handleSubscribed(
                            podcast,
                            oldViewDataModel,
                            getApplication<Application>(),
                            podcastRepository,
                            contentPageRepository,
                            analyticsManager,
                            sharedPrefsManager,
                            podcastDownloadManager,
                            PodcastViewState(
                                bannerIdLive,
                                scrollToTopEvent,
                                playbackStateLive,
                                eventBusLive,
                                selectedStationId
                            ),
                            PermissionListener(
                                retryEvent,
                                currentEventsLive
                            )
                        )
                    currentPodcast = result.first
                    currentEpisodes = result.second
                }
            }

            override fun onUnsubscribed(
                podcast: Podcast,
                viewDataModel: ViewDataModel
            ) {
                // Uses the same view-state bundle as onSubscribed but has no permission handling,
                // and no result is kept.
                coroutineScope.launch {
                    PodcastUseCases.handleUnsubscribed(
                        podcast,
                        viewDataModel,
                        contentPageRepository,
                        analyticsManager,
                        podcastRepository,
                        PodcastViewState(
                            bannerIdLive,
                            scrollToTopEvent,
                            playbackStateLive,
                            eventBusLive,
                            selectedStationId
                        )
                    )
                }
            }

            override fun isSubscribed(
                podcast: Podcast,
                viewDataModel: ViewDataModel?
            ): Boolean {
                var subscribed = false
                coroutineScope.launch {
                    // Without a row model there is nothing to update, so the lookup is skipped.
                    if (viewDataModel != null) {
                        subscribed =
                            PodcastUseCases.isSubscribed(
                                contentPageRepository,
                                podcast
                            )
                        // The looked-up state is written into the row model once the repository
                        // answers.
                        viewDataModel.setSubscribed(subscribed)
                    }
                }
                return subscribed
            }
        }

    /**
     * Must be called before any other method. Every lateinit dependency is assigned here, and
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    fun init(
        facebookLogger: AppEventsLogger,
        contentPageModel: ContentPageModel,
        accountManager: AccountManager,
        titlesMap: HashMap<String, String>,
        appStringUtils: AppStringUtils,
        analyticsManager: AnalyticsManager,
        podcastDownloadManager: PodcastDownloadManager,
        contentPageRepository: ContentPageRepository,
        marketRepository: MarketRepository,
        podcastRepository: PodcastRepository,
        sharedPrefsManager: SharedPreferencesManager
    ) {
        this.facebookLogger = facebookLogger
        this.contentPageRepository = contentPageRepository
        this.accountManager = accountManager
        this.marketRepository = marketRepository
        this.podcastRepository = podcastRepository
        this.sharedPrefsManager = sharedPrefsManager
        this.titlesMap = titlesMap
        this.appStringUtils = appStringUtils
        this.analyticsManager = analyticsManager
        this.podcastDownloadManager = podcastDownloadManager

        contentPageModel.setPageChangeListener(pageChangeListener)
        contentPageModel.setTabChangeListener(tabChangeListener)

        this.contentPageModel = contentPageModel
    }

    /**
     * Logs a view event for every content id except HOME_CONTENT_ID. A null contentId logs
     * nothing, but the refresh event and the reload still happen.
     */
    fun onContentViewed() {
        contentId?.let { id ->
            if (id != ContentPageRepository.HOME_CONTENT_ID) {
                val params = Bundle()
                params.putString("Content type", "Page")
                params.putInt("Content Id", id)
                facebookLogger.logEvent("Viewed Content", params)
            }
        }
        contentRefreshEvent.call()
        launchLoadDataCoroutine()
    }

    /**
     * Only tab index 4 fires the scroll event; any other index does nothing.
     */
    fun onRetryTabShown() {
        if (tabIndex == 4) {
            tabScrollEvent.call()
        }
    }

    /**
     * Runs the battery check and then the login-state update; neither step loads page data.
     */
    fun onResume() {
        checkBatteryOptimization()
        updateLocalyticsData()
    }

    fun onRefreshRequested() {
        launchLoadDataCoroutine()
    }

    /**
     * Reloads only after a successful return for CONTENT_REQUEST_CODE; the Intent data is not
     * read.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (resultCode == Activity.RESULT_OK &&
            requestCode == Constants.CONTENT_REQUEST_CODE
        ) {
            launchLoadDataCoroutine()
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Acts on any non-empty result for PERMISSION_REQUEST_CODE. It hands over the podcast and
        // episodes saved by the last onSubscribed, along with the retry and current-events
        // signals.
        if (grantResults.isNotEmpty() &&
            requestCode == Constants.PERMISSION_REQUEST_CODE
        ) {
            PodcastUseCases.handlePermissionGranted(
                currentPodcast,
                currentEpisodes,
                podcastDownloadManager,
                sharedPrefsManager,
                PermissionListener(
                    retryEvent,
                    currentEventsLive
                )
            )
        }
    }

    /**
     * Stores false for the power-save warning flag, records a positive click and fires
     * batteryOptimizationEvent, without reloading.
     */
    fun onBatteryOptimizationDismissed() {
        sharedPrefsManager.setShowPowerSaveWarning(false)
        analyticsManager.trackPowerSaveWarning(positiveClicked = true)
        batteryOptimizationEvent.call()
    }

    /**
     * Makes the same flag change as onBatteryOptimizationDismissed, but records a negative click
     * and reloads the page instead of firing an event.
     */
    fun onPowerSaveDismissed() {
        sharedPrefsManager.setShowPowerSaveWarning(false)
        analyticsManager.trackPowerSaveWarning(negativeClicked = true)
        launchLoadDataCoroutine()
    }

    /**
     * Retry path for a favorite action. No list row is passed in, so a StationListModel with no-op
     * callbacks is built from the args' station and source before handleFavorite is called.
     */
    fun notifyOnRetryFavoriteClicked(favoriteArgs: FavoriteArgs) {
        coroutineScope.launch {
            val stationListModel =
                StationListModel(
                    favoriteArgs.station,
                    {},
                    {},
                    {},
                    source = favoriteArgs.source
                )
            PodcastUseCases.handleFavorite(
                favoriteArgs,
                stationListModel,
                accountManager,
                analyticsManager,
                getApplication<Application>(),
                FavoriteActionState(
                    stationMetadataLive,
                    moduleActionLive,
                    dataReadyEvent,
                    playerStateLive,
                    favoriteEvent
                )
            )
        }
    }

    /**
     * Retry path for an unfavorite action. It forwards the given args with the same kind of
     * UnfavoriteActionState bundle that stationUnfavoriteAction uses.
     */
    fun notifyOnRetryUnfavoriteClicked(favoriteArgs: FavoriteArgs) {
        coroutineScope.launch {
            PodcastUseCases.handleUnfavorite(
                favoriteArgs,
                accountManager,
                analyticsManager,
                UnfavoriteActionState(
                    unfavoritePositionLive,
                    contentEventLive,
                    unfavoriteArgsLive
                )
            )
        }
    }

    private fun updateLocalyticsData() {
        // The login state is read before the launch, so the repository gets the value from call
        // time. The first argument is always null here.
        val isLoggedIn = accountManager.isLoggedIn()
        coroutineScope.launch {
            contentPageRepository.updateLocalyticsAttributes(
                null,
                isLoggedIn
            )
        }
    }

    private fun checkBatteryOptimization() {
        val app = getApplication<Application>()
        val powerManager = app.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // The SDK check comes first, so isIgnoringBatteryOptimizations, added in API 23, is never
        // called on older releases. An app that is exempt from optimization gets no warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            powerManager != null &&
            powerManager.isIgnoringBatteryOptimizations(app.packageName)
        ) {
            return
        }
        // Otherwise the warning fires only while the stored flag allows it and the device is in
        // power-save mode, and a missing PowerManager means no warning. Example: API 28, not
        // exempt, flag true and power-save on gives one batteryWarningEvent.
        if (sharedPrefsManager.shouldShowPowerSaveWarning() &&
            powerManager != null &&
            powerManager.isPowerSaveMode
        ) {
            batteryWarningEvent.call()
        }
    }

    /**
     * Every reload path goes through here, so each load asks for the cache, leaves forceRefresh,
     * isPullToRefresh and isRetry false, and passes no onLoaded callback.
     */
    private fun launchLoadDataCoroutine() {
        coroutineScope.launch {
            loadDataByCoroutine(useCache = true)
        }
    }

    /**
     * Cancelling the job stops any pending load, favorite or subscription work, and clearing
     * mainViewModel drops the reference to the other view model.
     */
    override fun onCleared() {
        super.onCleared()
        coroutineJob.cancel()
        mainViewModel = null
    }

    /**
     * Loads one page and publishes it, and observers depend on the order. Progress is hidden, then
     * either the empty-state event or the list follows, then current station events are fetched.
     * Only after that suspend call returns do loadFinishedEvent and refreshCompleteEvent fire.
     */
    private suspend fun loadDataByCoroutine(
        forceRefresh: Boolean = false,
        isPullToRefresh: Boolean = false,
        isRetry: Boolean = false,
        useCache: Boolean,
        onLoaded: (() -> Unit)? = null
    ) {
        // The tab state is read from contentPageModel at call time, so a reload reflects whichever
        // tab is selected at that moment.
        val result =
            contentPageRepository.loadContentPage(
                contentId,
                stationId,
                forceRefresh,
                isPullToRefresh,
                isRetry,
                contentPageModel.getTabState(),
                useCache
            )
        val listModels = ArrayList<ListModel>()
        val sections = result.sections
        // A result without sections leaves the list empty, which leads to emptyStateEvent below.
        if (sections != null) {
            listModels.apply {
                // Content rows come first. contentPageModel builds them from the sections and
                // modules, the repository's podcasts, stations, episodes and recent plays, and the
                // result's downloaded and recent episodes. The subscription listener and a new
                // module callback are wired into those rows.
                addAll(
                    contentPageModel.buildListModels(
                        sections,
                        result.modules,
                        contentId,
                        appStringUtils.getPageTitle(contentId),
                        subscriptionActionListener,
                        contentPageRepository.getPodcasts(),
                        contentPageRepository.getStations(),
                        contentPageRepository.getEpisodes() as MutableList<RoomEpisodeEntity>,
                        contentPageRepository.getRecentlyPlayed(),
                        result.downloadedEpisodes as MutableList<RoomEpisodeEntity>,
                        result.recentEpisodes as MutableList<RoomEpisodeEntity>,
                        buildModuleActionCallback()
                    )
                )
                // Metadata modules follow in the order songs, artists, albums, and then one spacer
                // row closes the list.
                addAll(stationListBuilder.buildSongModules(sections.songMetadata, titlesMap) { firstSectionIdData.a(it) })
                addAll(contentListBuilder.buildArtistModules(sections.artistMetadata, titlesMap) { thirdSectionIdData.a(it) })
                addAll(stationListBuilder.buildAlbumModules(sections.albumMetadata, titlesMap) { secondSectionIdData.a(it) })
                add(SpacerListModel(Constants.SPACER_VIEW_TYPE))
            }
        }
        onLoaded?.invoke()
        hideProgressEvent.call()
        if (listModels.isEmpty()) {
            emptyStateEvent.call()
        } else {
            listLive.a(listModels)
        }
        // Runs even for an empty list, in which case the station id list sent to getCurrentEvents
        // is empty.
        updateMetadataForCurrentlyPlayingSongsOnLiveStations(listModels)
        loadFinishedEvent.call()
        refreshCompleteEvent.call()
    }

    /**
     * Collects station ids from module rows only and keeps them in first-seen order. For modules
     * holding stations 5, 7 and 5, the list becomes [5, 7]. The current events for those stations
     * are then fetched from marketRepository.
     */
    private suspend fun updateMetadataForCurrentlyPlayingSongsOnLiveStations(listModels: List<ListModel>) {
        // Distinct ids of all stations shown in module rows
        val stationIds = ArrayList<Int>()
        for (listModel in listModels) {
            if (listModel is ModuleListModel) {
                for (stationListModel in listModel.stations) {
                    if (!stationIds.contains(stationListModel.station.id.toInt())) {
                        stationIds.add(stationListModel.station.id.toInt())
                    }
                }
            }
        }
        podcastStateLive.a(PodcastUseCases.getCurrentEvents(marketRepository, stationIds))
    }

    /**
     * Built anew for each load and passed into the content rows. Each action reads stationId and
     * mainViewModel when it fires, not when the rows were built.
     */
    private fun buildModuleActionCallback(): ModuleActionCallback =
        object : ModuleActionCallback {
            override fun stationFavoriteAction(
                station: Station,
                mediaIdList: ArrayList<Int>,
                position: Int,
                moduleName: String,
                moduleId: Int,
                expanded: Boolean,
                sourceList: StationListModel?
            ) {
                coroutineScope.launch {
                    // The source code is computed once inside the coroutine and reused for both
                    // the args and any freshly built list model, so both carry the same source.
                    val sourceCode = PodcastUseCases.getModuleSource(
                        moduleName,
                        moduleId
                    )
                    val args =
                        FavoriteArgs(
                            station,
                            mediaIdList,
                            position,
                            sourceCode,
                            expanded,
                            stationId.toString()
                        )

                    // A row that supplies its own StationListModel keeps it; otherwise a new one
                    // is built with no-op callbacks.
                    val nonNullSource =
                        sourceList ?: StationListModel(
                            station,
                            {},
                            {},
                            {},
                            source = sourceCode
                        )
                    PodcastUseCases.handleFavorite(
                        args,
                        nonNullSource,
                        accountManager,
                        analyticsManager,
                        getApplication<Application>(),
                        FavoriteActionState(
                            stationMetadataLive,
                            moduleActionLive,
                            dataReadyEvent,
                            playerStateLive,
                            favoriteEvent
                        )
                    )
                }
            }

            override fun stationUnfavoriteAction(station: Station, moduleName: String, moduleId: Int) {
                coroutineScope.launch {
                    // Uses getSourceForModule, with the id first, rather than the favorite path's
                    // getModuleSource. Only station, source and stationId are named, so the other
                    // FavoriteArgs fields keep their defaults.
                    val args =
                        FavoriteArgs(
                            station,
                            source = PodcastUseCases.getSourceForModule(
                                moduleId,
                                moduleName
                            ),
                            stationId = stationId.toString()
                        )
                    PodcastUseCases.handleUnfavorite(
                        args,
                        accountManager,
                        analyticsManager,
                        UnfavoriteActionState(
                            unfavoritePositionLive,
                            contentEventLive,
                            unfavoriteArgsLive
                        )
                    )
                }
            }

            override fun onStationSelected(
                station: Station,
                source: String
            ) {
                // Runs synchronously, with no coroutine.
                stationMetadataLive.a(StationSelectedEvent(station, source))
            }

            override fun onPlayerAction() {
                // Handled entirely by PlayerActions; nothing in this view model changes.
                PlayerActions.dispatch()
            }

            override fun onStationPlay(
                station: Station,
                source: String,
                mediaIndex: Int,
                mediaIdList: ArrayList<Int>
            ) {
                // The station is published before the play request, and the last PlayStationEvent
                // argument is always false from here.
                stationLive.a(station)
                mainViewModel?.playStation(
                    PlayStationEvent(
                        station,
                        source,
                        mediaIndex,
                        mediaIdList,
                        false
                    )
                )
            }

            // Answered synchronously by the account manager, with no coroutine.
            override fun isFavorite(id: Int): Boolean = accountManager.isFavoriteStation(id)
        }
}
