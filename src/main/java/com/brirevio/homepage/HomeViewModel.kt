/*
 * State of one home page (HomePageFragment): loads the page's sections through ContentPageRepository
 * and PageSectionBuilder into displayData, and turns the rows' actions (open, play, pause,
 * unfavorite, subscribe) into the one-shot events the fragment observes. Favorite and subscription
 * work goes through ContentPageViewModelHelper, which posts to the event holders built here.
 */
package com.brirevio.homepage

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.brirevio.api.model.Podcast
import com.brirevio.api.model.PodcastEpisode
import com.brirevio.api.response.StationCarousel
import com.brirevio.api.response.StationsPayload
import com.brirevio.event.CountEvent
import com.brirevio.event.FavoritesUpdateEvent
import com.brirevio.event.PlaybackRequestEvent
import com.brirevio.event.PodcastClickEvent
import com.brirevio.event.StationSourceEvent
import com.brirevio.home.items.PageSectionBuilder
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.LiveStationMetadataManager
import com.brirevio.manager.PodcastDownloadManager
import com.brirevio.model.AuthenticationRequestEvent
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.registration.AccountRepository
import com.brirevio.repository.ContentPageRepository
import com.brirevio.repository.room.entity.RoomClipProgressEntity
import com.brirevio.ui.main.MainViewModel
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel
import com.brirevio.ui.shared.adapter.card.StationCarouselItem
import com.brirevio.ui.shared.events.ActivityEvents
import com.brirevio.ui.shared.events.ContentPageViewModelHelper
import com.brirevio.ui.shared.events.PodcastCarouselEvents
import com.brirevio.ui.shared.events.SingleLiveEvent
import com.brirevio.ui.shared.events.StationEvents
import com.brirevio.ui.shared.events.StationFavoriteArgs
import com.brirevio.ui.shared.events.UnfavoriteEvents
import com.brirevio.util.ListItemCallback
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.RecentEventFormatter
import com.brirevio.util.extensions.launchWithLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import java.util.HashMap

/**
 * Every collaborator is lateinit, so initialize, and the setters whose values a load needs, must
 * run before loadContent or any row callback; reading a field before initialize throws
 * UninitializedPropertyAccessException. The view model hands itself to PageSectionBuilder twice,
 * as the station row callback and as the podcast subscription callback, so every row action lands
 * in the overrides below.
 */
class HomeViewModel(app: Application) : AndroidViewModel(app), ListItemCallback,
    ContentPageViewModelHelper.SubscriptionCallbacks {

    /**
     * Written only by loadContent, on the main thread; stationItem and podcastEvents read its
     * current value, so before the first load they find nothing.
     */
    val displayData = MutableLiveData<List<BaseListItem>>()
    val refreshListEvent = SingleLiveEvent<Void>()
    val stationSelectedEvent = SingleLiveEvent<StationsPayload.Station>()
    val openSearchEvent = SingleLiveEvent<Void>()
    /**
     * The plain MutableLiveData holders keep their last value, so an observer that attaches later,
     * for example after a configuration change, receives that value again.
     */
    val favoriteRemovedEvent = MutableLiveData<Int>()
    val stationSourceEvent = SingleLiveEvent<StationSourceEvent>()
    val favoriteAddedEvent = MutableLiveData<Int>()
    val stationMovedEvent = MutableLiveData<Int>()
    val openSettingsEvent = SingleLiveEvent<Void>()
    val authenticationEvent = MutableLiveData<AuthenticationRequestEvent>()
    val reloadEvent = SingleLiveEvent<Void>()
    val batterySaverEvent = SingleLiveEvent<Void>()
    val tabSelectionEvent = SingleLiveEvent<Void>()
    val closeEvent = SingleLiveEvent<Void>()
    val favoritesReloadEvent = SingleLiveEvent<Void>()
    val pageIndexEvent = MutableLiveData<Int>()
    val toastEvent = SingleLiveEvent<Void>()
    val favoriteAddFailedEvent = MutableLiveData<StationFavoriteArgs>()
    val favoriteRemoveFailedEvent = MutableLiveData<StationFavoriteArgs>()
    val stationsEvent = MutableLiveData<List<StationCarousel>>()
    val stopPlaybackEvent = SingleLiveEvent<Void>()
    val playbackEvent = MutableLiveData<PodcastClickEvent>()
    val countEvent = MutableLiveData<CountEvent>()
    val indexEvent = MutableLiveData<Int>()
    val pageEvent = MutableLiveData<PodcastClickEvent>()
    val permissionEvent = SingleLiveEvent<Void>()
    /**
     * Private and never observed here; it reaches the outside only through the StationEvents
     * bundle below.
     */
    private val favoritesUpdateEvent = MutableLiveData<FavoritesUpdateEvent>()

    /**
     * Bundles five holders that retryAddFavorite passes to
     * ContentPageViewModelHelper.addStationsToFavorites, so the helper's results reach the
     * fragment through this view model's observable fields.
     */
    private val stationEvents = StationEvents(stationSourceEvent, authenticationEvent, stopPlaybackEvent,
        favoritesUpdateEvent, favoriteAddFailedEvent)
    private val favoriteCarouselEvent = MutableLiveData<Int>()
    /**
     * Gives removeStationsFromFavorites the removed, count and remove-failed holders to post to;
     * countEvent is the same holder the fragment observes directly.
     */
    private val unfavoriteEvents = UnfavoriteEvents(favoriteRemovedEvent, countEvent, favoriteRemoveFailedEvent)
    /**
     * The subscription helper and onRequestPermissionsResult receive this same instance, so the
     * permission request and the later download toast post to the same holders.
     */
    private val activityEvents = ActivityEvents(permissionEvent, toastEvent)

    /**
     * Read when loadContent's coroutine runs, not when it is launched; null is passed on unchanged
     * to the repository and the section builder.
     */
    private var pageId: Int? = null
    private var actionBarType = 0
    private var sourceId: Int? = null
    /**
     * Play requests go to this delegate through a safe call, so with no delegate set a station
     * play click does nothing.
     */
    private var mainViewModel: MainViewModel? = null

    /**
     * All lateinit fields are assigned only in initialize.
     */
    private lateinit var accountRepository: AccountRepository
    private lateinit var sectionBuilder: PageSectionBuilder
    private lateinit var networkMonitor: NetworkMonitor
    private lateinit var analyticsManager: AnalyticsManager
    private lateinit var podcastRepository: PodcastRepository
    private lateinit var downloadManager: PodcastDownloadManager
    private lateinit var contentPageRepository: ContentPageRepository
    private lateinit var preferences: AppPreferences

    /** The podcast and episodes whose download waits for the storage permission. */
    private var pendingDownload: Pair<Podcast?, List<PodcastEpisode>?> = Pair(null, null)

    fun setPageId(id: Int?) {
        pageId = id
    }

    fun setActionBarType(type: Int) {
        actionBarType = type
    }

    fun setSourceId(id: Int?) {
        sourceId = id
    }

    fun setActivityDelegate(delegate: MainViewModel?) {
        mainViewModel = delegate
    }

    /**
     * Keeps only the arguments that have a matching field; calling it again replaces them for all
     * later calls.
     */
    fun initialize(
        facebookLogger: Any?,
        accountRepository: AccountRepository,
        sectionBuilder: PageSectionBuilder,
        titles: HashMap<String, String>,
        networkMonitor: NetworkMonitor,
        analyticsManager: AnalyticsManager,
        eventFormatter: RecentEventFormatter,
        metadataManager: LiveStationMetadataManager,
        podcastRepository: PodcastRepository,
        downloadManager: PodcastDownloadManager,
        contentPageRepository: ContentPageRepository,
        preferences: AppPreferences
    ) {
        this.accountRepository = accountRepository
        this.sectionBuilder = sectionBuilder
        this.networkMonitor = networkMonitor
        this.analyticsManager = analyticsManager
        this.podcastRepository = podcastRepository
        this.downloadManager = downloadManager
        this.contentPageRepository = contentPageRepository
        this.preferences = preferences
    }

    /** Loads the page's sections; without a network the screen stays on its loading view. */
    fun loadContent() {
        // The connectivity check happens before anything is launched: with no connection
        // closeEvent fires, no request is made and displayData keeps whatever it held.
        if (!networkMonitor.isConnected()) {
            closeEvent.call()
            return
        }
        // Running in viewModelScope means clearing the view model cancels a load in progress;
        // Dispatchers.Main lets the result be set with setValue, which LiveData only allows on the
        // main thread.
        launchWithLog(viewModelScope, Dispatchers.Main) {
            // The page's markets and genres come with it (the query's getMarkets and getGenres), for
            // its ALL_MARKETS and ALL_GENRES sections.
            val state = contentPageRepository.getPageDataByCoroutine(
                pageId, null, true, true, true, null, false, null
            )
            // A result without pageData ends the load silently: no event fires and displayData
            // keeps its previous items.
            val page = state.pageData ?: return@launchWithLog
            // The subscribed podcasts, the page's episodes, the subscribed podcasts' episodes and
            // the recently played ones are all fetched, in that argument order, before the builder
            // runs; this view model goes in once per callback role.
            val items = sectionBuilder.buildPageItems(
                page, state.pageModules, pageId, this@HomeViewModel,
                podcastRepository.getAllSubscribedPodcasts(), contentPageRepository.getEpisodes(),
                podcastRepository.getSubcribedPodcastEpisodes(), podcastRepository.getRecentlyPlayedEpisodes(),
                this@HomeViewModel
            )
            // Replaces the whole list; later lookups in stationItem and podcastEvents see the new
            // one.
            displayData.setValue(items)
        }
    }

    /**
     * reloadContent, onCacheCleared and onSettingsReturned all take the same path as the first
     * load, network check included.
     */
    fun reloadContent() = loadContent()

    /**
     * refreshListEvent fires before loadContent checks the network, so the fragment is told of the
     * refresh even when no load follows.
     */
    fun refresh() {
        refreshListEvent.call()
        loadContent()
    }

    /**
     * Resuming only asks the fragment to reload favorites; the page sections are not fetched
     * again.
     */
    fun onResume() {
        favoritesReloadEvent.call()
    }

    fun onPause() {}

    /**
     * Only the settings request code is handled and resultCode is not checked, so any return from
     * settings reloads the page.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == SETTINGS_REQUEST_CODE) onSettingsReturned()
    }

    /** A granted storage permission starts the downloads the last subscription left pending. */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Only the first result is checked; an empty array, as an interrupted request can deliver,
        // starts nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // pendingDownload holds what the latest onSubscribe returned; before any subscription
            // both parts are null and are passed to the helper as they are.
            ContentPageViewModelHelper.downloadPodcastEpisodes(
                pendingDownload.first, pendingDownload.second, downloadManager, preferences, activityEvents
            )
        }
    }

    fun onCacheCleared() = loadContent()

    fun onSettingsReturned() = loadContent()

    /**
     * filterNotNull drops the flow's null emissions, so the LiveData emits only once a progress
     * row exists for the clip; asLiveData collects the flow while the LiveData is observed.
     */
    fun clipProgress(clipId: Int): LiveData<RoomClipProgressEntity> =
        podcastRepository.observeEpisode(clipId).filterNotNull().asLiveData()

    /**
     * The episode is cleared from the cache only when the database has it; completion runs on the
     * main thread in both cases, after the clearing call returns.
     */
    fun removeClip(clipId: Int, notify: Boolean, completion: () -> Unit) {
        launchWithLog(viewModelScope, Dispatchers.Main) {
            podcastRepository.getEpisodeByIdFromDb(clipId)?.let {
                podcastRepository.clearCompletedEpisodeFromCache(it)
            }
            completion()
        }
    }

    /**
     * The add retry needs the station's carousel item from the current list; when no
     * StationListItem row holds the station, or nothing is loaded yet, the retry is dropped
     * without any event.
     */
    fun retryAddFavorite(args: StationFavoriteArgs) {
        val item = stationItem(args.station) ?: return
        launchWithLog(viewModelScope, Dispatchers.Main) {
            ContentPageViewModelHelper.addStationsToFavorites(
                args, item, accountRepository, analyticsManager, getApplication(), stationEvents
            )
        }
    }

    /**
     * Unlike the add retry, removal needs no carousel item and is launched on every call.
     */
    fun retryRemoveFavorite(args: StationFavoriteArgs) {
        launchWithLog(viewModelScope, Dispatchers.Main) {
            ContentPageViewModelHelper.removeStationsFromFavorites(
                args, accountRepository, analyticsManager, unfavoriteEvents
            )
        }
    }

    /**
     * Flattens the stations of all StationListItem rows and matches by stationId, skipping other
     * row types: a station with id 12 in the second station row is found even when the first row
     * lacks it, and the first match wins when it appears in several rows.
     */
    private fun stationItem(station: StationsPayload.Station): StationCarouselItem? =
        displayData.value?.flatMap { (it as? com.brirevio.ui.shared.adapter.card.StationListItem)?.stations.orEmpty() }
            ?.firstOrNull { it.station.stationId == station.stationId }

    /**
     * The id list is copied into a new ArrayList, so later changes to the caller's list do not
     * alter the request.
     */
    private fun play(station: StationsPayload.Station, source: String, index: Int, ids: ArrayList<Int>) {
        mainViewModel?.notifyOnStationPlayClicked(
            PlaybackRequestEvent(station, source, null, index, ArrayList(ids), false)
        )
    }

    // Station rows

    override fun onItemRemoved(station: StationsPayload.Station, page: String, sectionOrder: Int) {
        // The row's removal notice is passed on as a StationSourceEvent carrying the page and
        // section order.
        stationSourceEvent.setValue(StationSourceEvent(station, page, sectionOrder))
    }

    override fun onItemAdded(station: StationsPayload.Station, page: String, sectionOrder: String, index: Int,
                             ids: ArrayList<Int>) {
        // onItemAdded and onItemsChanged both end in play, with the page or section title as the
        // source.
        play(station, page, index, ids)
    }

    override fun onClear() {
        stopPlaybackEvent.call()
    }

    override fun onItemUpdated(station: StationsPayload.Station, sectionTitle: String, sectionOrder: Int) {
        // A row update runs the favorite removal, with StationFavoriteArgs built from an empty
        // list and the section's title and order.
        retryRemoveFavorite(StationFavoriteArgs(station, ArrayList(), sectionOrder, sectionTitle, null, false, null))
    }

    override fun onItemsChanged(station: StationsPayload.Station, ids: ArrayList<Int>, index: Int,
                                sectionTitle: String, sectionOrder: Int, openDetails: Boolean,
                                item: StationCarouselItem) {
        play(station, sectionTitle, index, ids)
    }

    /**
     * A row counts as selected exactly when its station id is among the favorites stored in
     * preferences; displayData plays no part.
     */
    override fun isItemSelected(stationId: Int): Boolean = preferences.getFavorites().contains(stationId)

    // Podcast rows

    override fun onSubscribe(podcast: Podcast, item: PodcastItemViewModel) {
        launchWithLog(viewModelScope, Dispatchers.Main) {
            // The helper's return replaces pendingDownload each time, so only the latest
            // subscription's podcast and episodes are downloaded once the storage permission is
            // granted.
            pendingDownload = ContentPageViewModelHelper.onSubscribed(
                podcast, item, getApplication(), podcastRepository, contentPageRepository, analyticsManager,
                preferences, downloadManager, podcastEvents(), activityEvents
            )
        }
    }

    override fun onUnsubscribe(podcast: Podcast, item: PodcastItemViewModel) {
        launchWithLog(viewModelScope, Dispatchers.Main) {
            ContentPageViewModelHelper.onUnsubscribed(
                podcast, item, contentPageRepository, analyticsManager, podcastRepository, podcastEvents()
            )
        }
    }

    /**
     * A null item answers false; otherwise the item's own flag decides.
     */
    override fun isSubscribed(podcast: Podcast, item: PodcastItemViewModel?): Boolean =
        item?.isSubscribed ?: false

    /** The row starts unsubscribed (isSubscribed has no item yet); the repository's answer replaces that. */
    override fun bindViewModel(podcast: Podcast, item: PodcastItemViewModel) {
        launchWithLog(viewModelScope, Dispatchers.Main) {
            // The check runs in viewModelScope on Main and writes to the item only, leaving
            // displayData untouched.
            item.setSubscribed(contentPageRepository.isPodcastSubscribed(podcast))
        }
    }

    /** The podcast section's place on the page: a new first subscription shows it there. */
    private fun podcastEvents() = PodcastCarouselEvents(
        pageIndexEvent, tabSelectionEvent, playbackEvent, pageEvent,
        displayData.value?.indexOfFirst { it is com.brirevio.ui.shared.adapter.card.PodcastListItem } ?: -1
    )

    /**
     * SETTINGS_REQUEST_CODE is the value onActivityResult compares against before reloading the
     * page.
     */
    companion object {
        /** The request code the fragment opens the system settings with. */
        const val SETTINGS_REQUEST_CODE = 648
    }
}
