/*
 * Loads the stations for a location starting from one station ID, builds a toolbar title from the
 * market name, turns the stations into list items with click, play and stop actions, and hands
 * them to the view. After a successful load it asks for live event metadata for the station IDs it
 * collected. A failed load shows a message card whose refresh callback reloads using the view's
 * station ID. Coroutines run in a main-dispatcher scope, and onRelease cancels the latest load.
 */
package com.brirevio.stationdetail

import com.brirevio.api.response.StationsPayload
import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.event.EventBus
import com.brirevio.event.PlaybackRequestEvent
import com.brirevio.event.StationSourceEvent
import com.brirevio.manager.LiveStationMetadataManager
import com.brirevio.api.response.StationCarousel
import com.brirevio.model.HomeFeedBuilder
import com.brirevio.navigation.PageNavigator
import com.brirevio.repository.StationSource
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.card.MessageCard
import com.brirevio.util.AppConstants
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.Result
import com.brirevio.util.extensions.launchWithLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class StationLocationDetailsPresenter(
    view: StationDetailView?,
    private val titles: HashMap<String, String>,
    private val newStationsRepository: StationSource,
    private val networkConnectionWatcher: NetworkMonitor,
    private val stationModel: HomeFeedBuilder,
    private val rxEventBus: EventBus,
    private val liveStationMetadataManager: LiveStationMetadataManager
) : NetworkAwarePresenter(view, networkConnectionWatcher),
    StationDetailPresenter, MessageCard.RefreshCallback {
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var view = view
    private var marketJob: Job? = null
    private val supervisorJob = SupervisorJob()
    /**
     * Holds the station IDs from the last successful load, which the item builder and
     * getLiveStationEvents both read.
     */
    private val stationMediaIds = ArrayList<Int>()
    /**
     * The SupervisorJob keeps one failing child from cancelling the whole scope, and
     * Dispatchers.Main keeps the view calls on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + supervisorJob)

    override fun loadStations(stationId: Int) {
        val items = ArrayList<BaseListItem>()
        // marketJob keeps only the latest launch, which is the one onRelease cancels.
        marketJob?.cancel()
        marketJob = scope.launchWithLog {
            val result = newStationsRepository.saveFavoriteStations(listOf(stationId))
            if (result is d.b.a.c_2) {
                val payload = result.c()
                view?.hideRefresh()
                payload.stations.let { stations ->
                    if (!stations.isEmpty()) {
                        // The market name comes from the first market of the first station, or is
                        // empty if either one is missing.
                        val marketName =
                            stations.firstOrNull()?.markets?.firstOrNull()?.displayName ?: ""
                        // The format from titles is filled with the market name, so a format such
                        // as "%s Stations" with "Boston" gives "Boston Stations". If the key is
                        // absent the title is "Stations".
                        val title = titles[ToolbarTitleFormat.toolbarTitleFormatKey]?.let {
                            String.format(it, marketName)
                        } ?: "Stations"
                        view?.setTitle(title)
                        // The IDs are rebuilt on every load, and a null stationId is stored as 0.
                        stationMediaIds.clear()
                        stations.forEach { stationMediaIds.add(it.stationId ?: 0) }
                        items.addAll(
                            stationModel.stationItems(
                                stations, stationMediaIds,
                                createStationClickListener(),
                                createPlayStationAction(),
                                createStopPlaybackAction(), null
                            )
                        )

                        view?.setItems(items)
                        view?.reloadStations()
                        view?.showAd(marketName)

                        // This must run after the IDs are stored because it reads stationMediaIds.
                        getLiveStationEvents()
                    }
                }
            } else {
                view?.hideRefresh()
                // The card is added only when the no-network text exists. Otherwise the view gets
                // an empty list.
                titles[AppConstants.getNoNetworkMessageKey()]?.let {
                    items.add(MessageCard(it, com.brirevio.R.drawable.ic_alert_img, this@StationLocationDetailsPresenter))
                }
                view?.setItems(items)
            }
        }
    }

    suspend fun getLiveStationEvents() {
        // joinToString separates with ", ", so IDs 5 and 7 become "5, 7".
        val mediaIds = stationMediaIds.joinToString()
        val result = liveStationMetadataManager.getLiveEventsForStationsCoroutine(mediaIds)
        if (result is Result.Success<List<StationCarousel>>) {
            view?.showStations(result.value)
        }
    }

    override fun refreshData() {
        view?.let {
            // Reloads with the station ID the view reports, and does nothing when there is no
            // view.
            loadStations(stationId = it.stationId)
        }
    }

    private fun createStationClickListener() = { it: StationsPayload.Station ->
        view?.openStationDetail(StationSourceEvent(it, PageNavigator.instance.currentPage, null))
        kotlin.Unit
    }

    private fun createStopPlaybackAction() = {
        view?.stopPlayback()
        kotlin.Unit
    }

    /**
     * Posts a playback request with the current page, the clicked position and the ID list that
     * the item builder supplies.
     */
    private fun createPlayStationAction() =
        { station: StationsPayload.Station, position: Int, mStationIDList: ArrayList<Int> ->
            rxEventBus.post(
                PlaybackRequestEvent(
                    station, PageNavigator.instance.currentPage,
                    null, position, mStationIDList, false
                )
            )
            kotlin.Unit
        }

    override fun onRelease() {
        disposables.clear()
        marketJob?.cancel()
    }

    object ToolbarTitleFormat {
        val toolbarTitleFormatKey = "location_details_toolbar_title_format"
    }
}
