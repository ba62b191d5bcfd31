/*
 * Fetches a genre's stations from the repository on a main-thread coroutine, then gives the view a
 * title, a tracking call and the built list items, and then fetches live events for the stored
 * media ids and passes them to the view. loadGenre stores the genre id, so refreshData does nothing
 * until loadGenre has run once. release cancels the last load job, and onRelease clears the
 * disposables.
 */
package com.brirevio.genre

import com.brirevio.api.response.StationsPayload
import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.event.EventBus
import com.brirevio.event.PlaybackRequestEvent
import com.brirevio.event.StationSourceEvent
import com.brirevio.manager.LiveStationMetadataManager
import com.brirevio.model.HomeFeedBuilder
import com.brirevio.navigation.PageNavigator
import com.brirevio.repository.StationSource
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.card.MessageCard
import com.brirevio.util.NetworkErrorHandler
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.Result
import com.brirevio.util.extensions.launchWithLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Loads the stations of a genre and their live events for the view.
 */
class StationGenreDetailsPresenter(
    view: GenreView?,
    private val stationRepository: StationSource,
    private val stationModel: HomeFeedBuilder,
    private val rxEventBus: EventBus,
    private val networkConnectionWatcher: NetworkMonitor,
    private val liveStationMetadataManager: LiveStationMetadataManager
) : NetworkAwarePresenter(view, networkConnectionWatcher), GenrePresenter,
    MessageCard.RefreshCallback {

    private var view: GenreView? = view
    /**
     * Holds the last requested genre so that refreshData can reload it, and stays null until
     * loadGenre is first called.
     */
    private var genreId: Int? = null
    private val mediaIds = ArrayList<Int>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var loadJob: Job? = null
    /**
     * Uses the main dispatcher, so view calls inside launched coroutines run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onRelease() {
        disposables.clear()
    }

    override fun refreshData() {
        genreId?.let { loadGenre(it) }
    }

    private fun findFirstStationName(list: List<StationsPayload.Station>): String {
        // Returns the first genre name of the first station, or an empty string when the list is
        // empty or that station has no genres.
        return list.firstOrNull()?.genres?.firstOrNull()?.name ?: ""
    }

    override fun loadGenre(id: Int) {
        genreId = id
        // Only the most recent job is kept, so release cancels only that one.
        loadJob = scope.launchWithLog {
            when (val result = stationRepository.getStationTags(id)) {
                is d.b.a.c_2 -> {
                    val stations = result.c()
                    view?.setTitle(findFirstStationName(stations))

                    view?.hideRefreshing()

                    mediaIds.clear()
                    var playItems = mutableListOf<BaseListItem>()

                    // The callbacks send detail taps to the view, send playback requests to the
                    // event bus tagged with the current page, and send stop requests to the view.
                    playItems.addAll(stationModel.playableStationItems(stations,
                        mediaIds,
                        { it: StationsPayload.Station -> view?.showStationDetails(StationSourceEvent(it, PageNavigator.instance.currentPage, null)); kotlin.Unit },
                        { channel: StationsPayload.Station, position: Int, ids: ArrayList<Int> -> rxEventBus.post(PlaybackRequestEvent(channel, PageNavigator.instance.currentPage, null, position, ids, false)); kotlin.Unit },
                        { view?.stopPlayback(); kotlin.Unit }, null))

                    view?.trackGenre(findFirstStationName(stations))
                    view?.showContent(playItems)

                    val oldIds = mediaIds.toList()
                    mediaIds.clear()
                    mediaIds.addAll(oldIds)
                    view?.refreshContent()

                    getLiveStationEvents(mediaIds)
                }
                is d.b.a.b_2 -> {
                    NetworkErrorHandler.onRequestFailed()
                }
            }
        }
    }

    private suspend fun getLiveStationEvents(mediaIds: List<Int>) {
        // Sends the ids as one string joined with the default ", " separator, so [3, 7] becomes
        // "3, 7".
        when (val liveEventsResult = liveStationMetadataManager.getLiveEventsForStationsCoroutine(mediaIds.joinToString())) {
            is Result.Success -> {
                val eventPayloads = liveEventsResult.value
                view?.updatePayloads(eventPayloads)
            }
            is Result.Failure -> {
                NetworkErrorHandler.onRequestFailed()
            }
        }
    }

    override fun release() {
        super.release()
        // Cancelling here stops a pending load from reaching the view after release.
        loadJob?.cancel()
    }
}
