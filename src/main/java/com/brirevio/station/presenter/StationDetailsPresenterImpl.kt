/*
 * Builds the station details screen for the station at the view's position. It reads a stored
 * station summary, records which modules the station shows, keeps only the active related
 * stations, then maps recently played data into list items and hands them to the view on the main
 * thread. When those items lack a currently playing track card, a second request for the current
 * event supplies one, falls back to the media session metadata, or adds a station header instead.
 * State is shared through presenter members such as stationData, station, isFirstLoad,
 * feedUrls and the disposables container.
 */
/*
 * Drives a station details screen. Attaching the view subscribes to the event bus and loads the
 * station for the view's current id on a background coroutine. It then builds a header card,
 * pushes the title, image, description and items to the view on the main thread, and sends market
 * and page-entered analytics. Media controller callbacks compare the playing media id and audio
 * type with the current station to decide whether the now-playing card and toggles count as live,
 * fetching recently-played data before each update. Favorite toggles update the controls at once
 * and roll back on failure. The station and stationData fields set by the load are read by later
 * callbacks, and both coroutine scopes share one Job that release cancels.
 */
package com.brirevio.station.presenter

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.R
import com.brirevio.StationDetailsQuery
import com.brirevio.StationsQuery
import com.brirevio.registration.AccountRepository
import com.brirevio.api.metadata.models.CurrentEvent
import com.brirevio.api.metadata.models.CurrentEventData
import com.brirevio.api.metadata.models.RecentEvent
import com.brirevio.api.metadata.models.RecentlyPlayedData
import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.repository.MarketSource
import com.brirevio.repository.StationRepository
import com.brirevio.event.BaseEvent
import com.brirevio.event.EventBus
import com.brirevio.event.PageChangedEvent
import com.brirevio.event.PlaybackRequestEvent
import com.brirevio.event.StationSourceEvent
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.LiveStationMetadataManager
import com.brirevio.manager.PodcastDownloadManager
import com.brirevio.navigation.PageNavigator
import com.brirevio.model.FeedData
import com.brirevio.model.ListItemFactory
import com.brirevio.analytics.podcast.PodcastUnsubscribedEvent
import com.brirevio.analytics.station.StationDetailPageEnteredEvent
import com.brirevio.analytics.station.StationFavoritedEvent
import com.brirevio.analytics.station.StationUnfavorited
import com.brirevio.logging.Logger
import com.brirevio.model2.ModuleType
import com.brirevio.api.model.Podcast
import com.brirevio.api.model.PodcastEpisode
import com.brirevio.api.response.StationsPayload
import com.brirevio.playerComponents.AudioTypes.AudioType
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.room.entity.PodcastEntity
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.card.StationCarouselItem
import com.brirevio.ui.shared.adapter.card.TrackCardItem
import com.brirevio.util.AnalyticsTracker
import com.brirevio.util.NetworkErrorHandler
import com.brirevio.util.ListItemCallback
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.RecentEventFormatter
import com.brirevio.util.RssFeedParser
import com.brirevio.util.StationFilter
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.util.extensions.toRest
import com.brirevio.util.extensions.togglePlayback
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Station details screen.
 */
class StationDetailsPresenterImpl(internal var view: PlaybackView?,
                                  internal val titles: HashMap<String, String>,
                                  internal val radioDatabase: RoomRadioDatabase,
                                  internal val accountRepository: AccountRepository,
                                  internal val analyticsManager: AnalyticsManager,
                                  private val stationRepository: StationRepository,
                                  private val liveStationMetadataManager: LiveStationMetadataManager,
                                  internal val stationDetailsModel: ListItemFactory,
                                  internal val appStringUtils: RecentEventFormatter,
                                  internal val rxEventBus: EventBus,
                                  private val podcastDownloadManager: PodcastDownloadManager,
                                  private val networkConnectionWatcher: NetworkMonitor,
                                  private val feedParser: RssFeedParser,
                                  internal val sharedPrefsManager: AppPreferences,
                                  internal val newPodcastRepository: PodcastRepository,
                                  private val facebookLogger: com.facebook.appevents.AppEventsLogger,
                                  private val newMarketsRepository: MarketSource) : NetworkAwarePresenter(view, networkConnectionWatcher), PlayerScreen {

    // getCurrentPlayback returns this value; nothing in this class reassigns it.
    internal var backgroundColorRes = R.color.defaultBackground
    // Null until a details load or the page-entered analytics converts the query data; favorite
    // analytics, getPlaylistState, getTrackCard and unsetMediaController all read it, so before
    // the first load they skip their station-dependent work.
    internal var station: StationsPayload.Station? = null
    // Maps an integer key to a feed URL; parseStationModules stores parsed items under the same
    // key in feedItems.
    internal val feedUrls = HashMap<Int, String>()
    internal var isStationLoaded: Boolean = false
    internal val feedItems = HashMap<Int, List<FeedData>>()
    // Gates the recently-played request in getRecentlyPlayed; while false, the placeholder
    // RecentlyPlayedData(null) is used.
    private var isRecentlyPlayedEnabled: Boolean = false
    // Cached raw details from the last successful load; logPlaybackAnalytics returns early while
    // it is null, so metadata arriving before the first load does not refresh the now-playing
    // card.
    internal var stationData: StationDetailsQuery.Data? = null
    private var isFirstLoad: Boolean = true
    // Keeps the market event to at most one per presenter; unlike the page-entered flags, release
    // does not reset it.
    private var isMarketLogged: Boolean = false

    private var disposables = CompositeDisposable()

    // Only PageChangedEvent is handled, and its isLoading() value becomes the first argument of
    // setControlsEnabled; every other event is ignored.
    private val eventConsumer: (BaseEvent) -> Unit = { event ->
        when (event) {
            is PageChangedEvent -> {
                view?.setControlsEnabled(event.isLoading(), true)
            }
        }
    }

    // Both scopes are children of this Job, so release's cancelChildren stops pending work in both
    // while the Job itself stays active and the scopes can launch again after the view
    // re-attaches.
    private var job = Job()
    private val mainScope = CoroutineScope(Dispatchers.Main + job)
    private val backgroundScope = CoroutineScope(Dispatchers.Default + job)

    // Counts the one-second deferrals for home or in-app opens; once it reaches 3 the event is
    // logged, and a successful log or release sets it back to 0.
    private var analyticsRetryCount = 0
    private var isPageEnteredLogged = false

    // Both refresh entry points perform the same full reload.
    override fun onRefresh() {
        loadStationDetails()
    }

    fun onRefresh2() {
        loadStationDetails()
    }

    // The bus subscription is registered before the first load starts, and the load runs on every
    // attach (the view sets itself as the listener first).
    override fun hideLoading() {
        disposables.add(rxEventBus.events.subscribe(eventConsumer))
        onRefresh()
    }

    // For a homepage or in-app source, the first three calls each wait one second and call
    // themselves again; the counter goes 0, 1, 2, 3, and only the fourth call falls through. That
    // call logs with the source position, about three seconds after the load. Offline calls, or
    // calls after a successful log, return at once.
    internal suspend fun logAnalyticsEvent() {
        if (isConnected() && !isPageEnteredLogged) {
            val source = view?.title ?: PageNavigator.instance.currentPage
            var isFromHome = source == "homepage" || source == "inapp"
            // Opened from the homepage or in-app: retry up to three times, one second apart
            if (isFromHome && analyticsRetryCount < 3) {
                analyticsRetryCount++
                delay(1000L)
                logAnalyticsEvent()
                return
            }
            val stationId = view?.position ?: return
            // If the view has no position or any step of this chain is null, nothing is logged and
            // isPageEnteredLogged stays false, so a later load tries again.
            val data = stationRepository.getStationDetails(stationId)
            data?.stationDetails?.fragments?.station?.toRest()?.let { detailsStation ->
                val event = if (isFromHome) {
                    // Only homepage and in-app opens include the view's source position in the
                    // event.
                    StationDetailPageEnteredEvent(detailsStation, source, view?.selectedTab)
                } else {
                    StationDetailPageEnteredEvent(detailsStation, source, null)
                }
                station = detailsStation
                isPageEnteredLogged = true
                analyticsRetryCount = 0
                isFromHome = true
                analyticsManager.trackEvent(event)
            }
        }
    }

    // Child ids are collected in reverse order of the items: ids 4, 7, 9 become 9, 7, 4. A missing
    // items list passes an empty list to getStations.
    private suspend fun getChildStationIds(data: StationDetailsQuery.Data): StationsQuery.Data? {
        val childIds = ArrayList<Int>()
        val items = data.stationDetails?.fragments?.station?.childStations?.nodes

        items?.reversed()?.forEach { childIds.add(it.stationChildId) }

        return stationRepository.getStations(childIds)
    }

    // Always returns a Single, so callers can blockingGet without branching; a missing station id
    // or the disabled flag yields RecentlyPlayedData(null).
    private fun getRecentlyPlayed(data: StationDetailsQuery.Data): Single<RecentlyPlayedData> {
        val stationId = data.stationDetails?.fragments?.station?.id
        return if (isRecentlyPlayedEnabled && stationId != null) {
            liveStationMetadataManager.getRecentlyPlayed(stationId)
        } else {
            Single.just(RecentlyPlayedData(null))
        }
    }

    // Does nothing while offline. Inside, a missing view position or null details returns quietly
    // and leaves the previous station and view state in place.
    private fun loadStationDetails() {
        if (isConnected()) {
            backgroundScope.launchWithLog {
                val stationId = getCurrentStationId() ?: return@launchWithLog
                val data = stationRepository.getStationDetails(stationId) ?: return@launchWithLog
                stationData = data
                station = data.stationDetails?.fragments?.station?.toRest()

                val items = arrayListOf<BaseListItem>()
                // The header card is the only item placed in the list.
                addStationHeader(items)

                withContext(Dispatchers.Main) {
                    updateViewWithStation(items)
                }

                // The full load (modules, related stations, recently played) and its analytics
                // calls run after the main-thread update, so the market lookup and the
                // page-entered retries of up to three seconds never hold back the screen.
                loadData()
            }
        }
    }

    // Posts a source event and then a playback request when an item is added. Updates and
    // item-list changes both route to the favorite toggle in setScrollPosition. Removal shows
    // station options, and clear stops playback; a station without an id is ignored by the toggle
    // paths.
    internal fun createStationActionCallbacks(): ListItemCallback {
        return object : ListItemCallback {
            override fun onItemAdded(station: StationsPayload.Station,
                                     source: String,
                                     productId: String?,
                                     bookmark: Int,
                                     mediaIdList: ArrayList<Int>?) {
                rxEventBus.post(StationSourceEvent(station, source, null))
                rxEventBus.post(PlaybackRequestEvent(station, source, null, bookmark, mediaIdList, false))
            }

            override fun isItemSelected(stationId: Int): Boolean = accountRepository.isFavorite(stationId)

            override fun onItemUpdated(station: StationsPayload.Station, moduleName: String, stationId: Int) {
                station.stationId?.let { id ->
                    setScrollPosition(id)
                }
            }

            override fun onItemRemoved(station: StationsPayload.Station, source: String, stationId: Int) {
                view?.showNavigation(StationSourceEvent(station, source, null))
            }

            override fun onItemsChanged(station: StationsPayload.Station, mediaIdList: ArrayList<Int>?, currentItem: Int, moduleName: String?, totalItemCount: Int, isSpotlight: Boolean, preRollModel: StationCarouselItem?) {
                station.stationId?.let { id ->
                    setScrollPosition(id)
                }
            }

            override fun onClear() {
                view?.stopPlayback()
            }
        }
    }

    // The view's position doubles as the station id everywhere in this presenter; null means no
    // view is attached.
    private fun getCurrentStationId(): Int? {
        return view?.position
    }

    // Only non-empty parse results are stored, so a feed that parses to nothing keeps any earlier
    // entry in feedItems; the map returned by mapKeys is discarded.
    internal fun parseStationModules() {
        if (feedUrls.isNotEmpty()) {
            feedUrls.mapKeys { entry ->
                feedParser.loadFeed(entry.value).takeIf { it.isNotEmpty() }?.let { value ->
                    feedItems[entry.key] = value
                }
            }
        }
    }

    override fun showSection(podcast: Podcast) {
        backgroundScope.launchWithLog(PodcastClipsExceptionHandler(CoroutineExceptionHandler)) {
            PodcastClipsLoader(this@StationDetailsPresenterImpl, podcast).load()
        }
    }

    // While the view is refreshing the podcast goes to showSection; otherwise the view opens its
    // detail.
    internal fun onRefresh2Podcast(podcast: Podcast) {
        if (view?.isRefreshing == true) {
            showSection(podcast)
        } else {
            view?.showDetail(podcast)
        }
    }

    // Runs the DAO insert on the io scheduler and handles the result on the main thread. The
    // subscription joins disposables so it is torn down with them. Success tracks
    // PodcastUnsubscribedEvent with the current page name, and errors are only logged at level 6.
    internal fun unsubscribePodcast(podcast: Podcast) {
        Single.fromCallable {
            radioDatabase.podcastDao().insert(PodcastEntity(podcast))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Unit> {
                override fun onSubscribe(disposable: Disposable) {
                    disposables.add(disposable)
                }

                override fun onSuccess(unit: Unit) {
                    analyticsManager.trackEvent(PodcastUnsubscribedEvent(podcast, "Podcast Unsubscribed", PageNavigator.instance.currentPage))
                }

                override fun onError(t: Throwable) {
                    Logger.log(6, "podcastUnsubscribe: ${t.message}")
                }
            })
    }


    override fun onContentChanged(podcast: Podcast, episodes: List<PodcastEpisode>) {
        // Locking on the manager instance serializes this call with any other code that
        // synchronizes on the same object.
        synchronized(podcastDownloadManager) {
            podcastDownloadManager.downloadEpisodes(episodes, podcast)
        }
    }

    // The audio_type long from the metadata bundle is matched against AudioType ordinals, and
    // exclusive or interactive audio also counts as live. The stream counts as relevant only when
    // it is live, playing, and its numeric media id equals the view's position. For example, a
    // LIVE type that is PLAYING with media id "123" on position 123 is relevant, while a media id
    // of "abc" parses to null and is not.
    override fun setMediaController(mediaController: MediaControllerCompat) {
        val metadata = mediaController.metadata
        val audioType = metadata?.bundle?.getLong("audio_type")
        val isExclusive = audioType == AudioType.EXCLUSIVE.ordinal.toLong()
        val isInteractive = audioType == AudioType.INTERACTIVE.ordinal.toLong()
        val isLive = audioType == AudioType.LIVE.ordinal.toLong() || isExclusive || isInteractive
        val mediaIdString = metadata?.description?.mediaId
        val playingItemId = mediaIdString?.toIntOrNull()
        val isPlaying = mediaController.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        val isRelevant = isLive && isPlaying && playingItemId == getCurrentStationId()

        view?.setToggles(isRelevant, isExclusive, isInteractive)

        view?.updateMetadata(metadata, isRelevant)

        logPlaybackAnalytics(metadata, isRelevant)
    }

    // Runs on the background scope because getRecentlyPlayed(...).blockingGet() blocks; the view
    // is then updated on the main thread. Nothing happens until details have been loaded.
    private fun logPlaybackAnalytics(metadata: MediaMetadataCompat?,
                                     isRelevant: Boolean) {
        backgroundScope.launchWithLog {
            val data = stationData ?: return@launchWithLog
            val recentlyPlayed = getRecentlyPlayed(data).blockingGet()
            withContext(Dispatchers.Main) {
                updateNowPlaying(metadata, isRelevant, data, recentlyPlayed)
            }
        }
    }

    override fun getPlaylistState(): StationsPayload.Station? {
        return station
    }

    // While playing, a numeric media id for another station shows this station's section without
    // touching playback, while a matching id or an empty id toggles playback. Only the matching
    // case marks the current station as playing. When nothing is playing, the section is shown.
    // The metadata is read again after any toggle.
    override fun unsetMediaController(mediaController: MediaControllerCompat) {
        var isCurrentStationPlaying = false
        val playbackState = mediaController.playbackState
        if (playbackState != null && playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            val mediaId = mediaController.metadata?.description?.mediaId
            if (!mediaId.isNullOrEmpty()) {
                if (mediaId.toIntOrNull() != getCurrentStationId()) {
                    station?.let {
                        view?.showHeader(it)
                    }
                } else {
                    mediaController.togglePlayback()
                    isCurrentStationPlaying = true
                }
            } else {
                mediaController.togglePlayback()
            }
        } else {
            station?.let {
                view?.showHeader(it)
            }
        }

        view?.updateMetadata(mediaController.metadata, isCurrentStationPlaying)
    }

    // Builds a bundle with "Content type" set to "Station" and "Content Id" set to value, and
    // passes it with "Viewed Content" to facebookLogger.logEvent.
    override fun showProgress(value: Int) {
        val logAccount = Bundle()
        logAccount.putString("Content type", "Station")
        logAccount.putInt("Content Id", value)
        facebookLogger.logEvent("Viewed Content", logAccount)
    }

    // For a logged-in user this requests the opposite of the current favorite state, so a
    // favorited station gets setPlaybackStatus(id, false). Logged-out users are routed to
    // view.setVolume instead.
    override fun setScrollPosition(stationId: Int) {
        if (accountRepository.isLoggedIn()) {
            setPlaybackStatus(stationId, !accountRepository.isFavorite(stationId))
        } else {
            view?.setVolume(stationId)
        }
    }

    // Optimistic update: when the user is logged in and stationId is the page's station, the
    // controls show the new state before the request runs in the background.
    override fun setPlaybackStatus(stationId: Int, isPlaying: Boolean) {
        if (accountRepository.isLoggedIn()) {
            getCurrentStationId()?.let { currentId ->
                if (currentId == stationId) {
                    view?.setControlsEnabled(isPlaying, true)
                }
            }
        }
        // Invoked from the background coroutine, so it relaunches on mainScope to restore the
        // previous control state and show the login error message.
        val onFailure: () -> Unit = {
            mainScope.launchWithLog {
                view?.setControlsEnabled(!isPlaying, true)
                view?.showSubtitle(appStringUtils.getStringById(R.string.error_skip_login_action_message))
            }
        }


        backgroundScope.launchWithLog {
            val result = accountRepository.toggleFavoriteStation(stationId, isPlaying)

            // When result.f() is true the favorite or unfavorite event is tracked with source
            // "detailpage" for the page's station field, not the stationId argument; otherwise the
            // rollback runs.
            if (result.isSuccessful) {
                station?.let {
                    if (isPlaying) analyticsManager.trackEvent(StationFavoritedEvent(it, "detailpage", null))
                    else analyticsManager.trackEvent(StationUnfavorited(it, "detailpage", null))
                }
            } else {
                onFailure()
            }
        }
    }

    override fun getPlaybackState(): Int = backgroundColorRes

    // The card title falls back to the event's title when there is no station or station name.
    override fun buildCurrentlyPlayingViewModel(event: RecentEvent?, metadata: MediaMetadataCompat?, currentEvent: CurrentEvent?): TrackCardItem? {
        return stationDetailsModel.buildCurrentlyPlayingItem(station?.stationId, station?.name ?: event?.title, event, metadata, currentEvent, appStringUtils)
    }

    // Pairs with release: this cancels the feed parser and the Rx subscriptions, while release
    // handles the coroutines and analytics flags.
    override fun onRelease() {
        feedParser.cancelAll()
        disposables.clear()
    }


    // Resetting the page-entered flags lets the next attach log the page again; the market flag is
    // kept.
    override fun release() {
        super.release()
        job.cancelChildren()

        analyticsRetryCount = 0
        isPageEnteredLogged = false
    }

    // Uses the last market in the station's list. In the c_2 branch the event is sent and the flag
    // set only when a name exists. The b_2 branch calls onRequestFailed and leaves the flag false,
    // so the next load retries; any other state is ignored.
    internal suspend fun logQuantcastAnalytics(moduleItem: StationsPayload.Station) {
        if (isMarketLogged) return
        val marketId = moduleItem.markets?.lastOrNull()?.marketId ?: return
        when (val operationState = newMarketsRepository.getMarketById(marketId)) {
            is d.b.a.c_2 -> {
                operationState.c().name?.let { marketName ->
                    AnalyticsTracker.INSTANCE.trackStation(moduleItem, marketName)
                    isMarketLogged = true
                }
            }
            is d.b.a.b_2 -> NetworkErrorHandler.onRequestFailed()
        }
    }

    // Name, logo and description fall back to empty strings. The card is inserted at index 0, and
    // nothing is added when createTrackCard returns null.
    private fun addStationHeader(moduleList: MutableList<BaseListItem>) {

        val title = station?.name ?: ""
        val image = station?.squareLogoLarge ?: ""
        val subtitle = station?.description ?: ""
        val metadata = RecentEvent(title, subtitle, image, "")
        stationDetailsModel.buildCurrentlyPlayingItem(station?.stationId, station?.name, metadata, null, null, appStringUtils)?.let { header ->
            moduleList.add(0, header)
        }
    }

    // Order of view calls: splash, title, slogan, logo image, then the item list.
    private fun updateViewWithStation(moduleList: List<BaseListItem>) {
        view?.showSplash()
        view?.showTitle(station?.name ?: "")
        // The fragment shows this text in its slogan view (tvSlogan).
        view?.showImage(station?.slogan ?: "")

        // The fragment loads the logo (its second argument) into the header; the station has no
        // other header image, so the logo is passed as both.
        view?.showDialog(station?.squareLogoLarge ?: "", station?.squareLogoLarge ?: "")
        view?.showEvents(moduleList)
    }

    // Forwards the metadata, live flag, details data and recently-played result to the view
    // unchanged and in that order.
    private fun updateNowPlaying(moduleList: MediaMetadataCompat?,
                                 isLive: Boolean,
                                 cards: StationDetailsQuery.Data?,
                                 moduleItem: RecentlyPlayedData?) {
        view?.updateNowPlaying(moduleList, isLive, cards, moduleItem)
    }


    /**
     * Loads the station details, its modules and related stations, then the recently played items.
     */
    private suspend fun loadData() {
        // Without a view position nothing loads; the position keys the summary lookup and later
        // identifies the station in the current-event and media session checks.
        val position = view?.position
        if (position != null) {
            // A null summary also ends the load quietly, leaving the view unchanged.
            val currentPlayback = stationRepository.getStationDetails(position)
            if (currentPlayback != null) {

                stationData = currentPlayback

                // takeIf turns an inactive station into null, so setStation receives null and the
                // station?.let block below skips the rest of the load.
                station = currentPlayback.stationDetails?.fragments?.station?.toRest()
                        .takeIf { StationFilter.INSTANCE.isActiveEntry(it) }

                station?.let { station ->
                    withContext(Dispatchers.IO) {
                        StationDataLoader(station, currentPlayback, position, LoadDataCoroutine(this@StationDetailsPresenterImpl)).load()
                    }

                    // RECENTLY_PLAYED switches on recently played use, while each RSS module turns
                    // loading on and stores its feed URL (the module's object text) under its id, or
                    // an empty string when there is none. A later module with the same id overwrites
                    // the earlier URL, and other module types are ignored.
                    currentPlayback.stationDetails?.stationModules?.nodes?.filterNotNull()?.forEach {
                        when (it.moduleType) {
                            ModuleType.RECENTLY_PLAYED -> isRecentlyPlayedEnabled = true
                            ModuleType.RSS -> {
                                isStationLoaded = true
                                feedUrls[it.id] = it.objectText ?: ""
                            }
                            else -> {
                            }
                        }
                    }

                    // Only active related stations are kept; a null result or null nodes leave the
                    // list empty, and the chain below still runs.
                    val mergedStations = mutableListOf<StationsPayload.Station>()
                    val stations = getChildStationIds(currentPlayback)

                    stations?.stationByIds?.nodes?.filterNotNull()?.map {
                        it.fragments.station.toRest()
                    }?.filter {
                        StationFilter.INSTANCE.isActiveEntry(it)
                    }?.forEach {
                        mergedStations.add(it)
                    }

                    // A failed recently-played fetch becomes RecentlyPlayedData(null), so the
                    // chain continues with empty data instead of ending in onError. The resulting
                    // pair carries the items and the flag later given to setControlsEnabled.
                    getRecentlyPlayed(currentPlayback)
                            .onErrorReturnItem(RecentlyPlayedData(null))
                            .map(RecentlyPlayedPairMapper(ArrayList(mergedStations)))
                            .flatMap(StationItemsMapper(station, currentPlayback, position, LoadDataCoroutine(this@StationDetailsPresenterImpl)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : SingleObserver<Pair<List<BaseListItem>, Boolean>> {
                                override fun onSubscribe(d: Disposable) {
                                    // Registering the Disposable in the shared container lets this
                                    // request be disposed together with the presenter's other
                                    // requests.
                                    disposables.add(d)
                                }

                                override fun onSuccess(stationDetailsPair: Pair<List<BaseListItem>, Boolean>) {
                                    // Progress and selection are reset only while isInitialLoad is
                                    // true, and that flag is cleared at the end of this callback.
                                    if (isFirstLoad) {
                                        view?.hideProgress()
                                        view?.clearSelection()
                                    }
                                    val items = stationDetailsPair.first.toMutableList()
                                    view?.showEmptyState()
                                    view?.setControlsEnabled(stationDetailsPair.second, false)

                                    // currently playing track
                                    // if items don't have a TrackCardItem, build one from the current event
                                    val currentlyPlayingItemNotExists = items.firstOrNull { it is TrackCardItem } == null
                                    if (currentlyPlayingItemNotExists) {
                                        // update currently playing card with the current event
                                        liveStationMetadataManager.getCurrentlyPlayingEventRx(position)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(object : SingleObserver<CurrentEventData> {
                                                    override fun onSuccess(currentEventData: CurrentEventData) {
                                                        currentEventData.data?.currentEvent?.let {
                                                            // A current event without a station id takes the
                                                            // view position as its id before it reaches
                                                            // createTrackCardItem.
                                                            val id = it.stationId ?: position
                                                            it.stationId = id
                                                        }

                                                        val title: String? = currentEventData.data?.currentEvent?.title
                                                        val artist: String? = currentEventData.data?.currentEvent?.artist
                                                        val artwork: String? = currentEventData.data?.currentEvent?.imageUrl
                                                        // Title, artist and artwork must all be non-blank
                                                        // for a track card; otherwise the station header is
                                                        // added instead.
                                                        if (!title.isNullOrBlank() && !artist.isNullOrBlank() && !artwork.isNullOrBlank()) {
                                                            // The station's own id and name take precedence; the
                                                            // current event's nested data fills in when they are
                                                            // null, with the album used as the name.
                                                            val stationId = station.stationId
                                                                    ?: currentEventData.data?.currentEvent?.stationId
                                                            val stationName = station.name
                                                                    ?: currentEventData.data?.currentEvent?.album
                                                            val ts = stationDetailsModel.buildCurrentlyPlayingItem(stationId, stationName, null, null, currentEventData.data?.currentEvent, appStringUtils)
                                                            if (ts != null) {
                                                                // Inserting at index 0 puts the track card at the
                                                                // head of the list.
                                                                items.add(0, ts)
                                                            } else {
                                                                addStationHeader(items)
                                                            }
                                                        } else {
                                                            addStationHeader(items)
                                                        }
                                                        // Both branches end here, so the view receives the
                                                        // list exactly once when this request succeeds.
                                                        updateViewWithStation(items)
                                                    }

                                                    override fun onSubscribe(d: Disposable) {
                                                        disposables.add(d)
                                                    }

                                                    override fun onError(e: Throwable) {
                                                        // fall back to the media session metadata if it belongs to this station
                                                        val mediaMetadata = view?.mediaController?.metadata
                                                        // The media id string is compared with the
                                                        // position's string form, so position 42 matches
                                                        // media id "42"; null metadata never matches and
                                                        // leads to the station header.
                                                        if (position.toString() == mediaMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
                                                            val currentlyPlayingItem = buildCurrentlyPlayingViewModel(null, mediaMetadata, null)
                                                            if (currentlyPlayingItem != null) {
                                                                items.add(0, currentlyPlayingItem)
                                                            } else {
                                                                addStationHeader(items)
                                                            }
                                                        } else {
                                                            addStationHeader(items)
                                                        }
                                                        updateViewWithStation(items)
                                                    }
                                                })
                                    } else {
                                        // The items already hold a track card, so the view is
                                        // updated at once without the extra request.
                                        updateViewWithStation(items)
                                    }

                                    // This runs right after the current-event request is started,
                                    // before that request's callbacks deliver their items.
                                    if (isFirstLoad) {
                                        view?.hideError()
                                        isFirstLoad = false
                                    }
                                    view?.showFilter(station)
                                }

                                // Recently played failures were already replaced with empty data,
                                // so this handler is reached when a later step in the chain fails.
                                override fun onError(e: Throwable) {
                                    view?.showSplash()
                                    view?.showLiveIndicator()
                                }
                            })
                }
            }
        }
    }

    /**
     * Does nothing when no playback is stored. A fetch error falls back to empty data, so
     * updateRecentlyPlayed is always called with the given metadata and playing state.
     */
    fun updateRecentlyPlayedSongs(metadata: MediaMetadataCompat, isPlaying: Boolean) {
        this.stationData?.let { playback ->
            getRecentlyPlayed(playback)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<RecentlyPlayedData> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onSuccess(recentlyPlayedData: RecentlyPlayedData) {
                            updateNowPlaying(metadata, isPlaying, playback, recentlyPlayedData)
                        }

                        override fun onError(e: Throwable) {
                            updateNowPlaying(metadata, isPlaying, playback, RecentlyPlayedData(null))
                        }
                    })
        }
    }

    // Declared as a plain val rather than const, so Kotlin reads it through a getter instead of
    // inlining it.
    object Constants {
        val EMPTY_WEBVIEW_TITLE = "empty_webview_title"
    }
}
