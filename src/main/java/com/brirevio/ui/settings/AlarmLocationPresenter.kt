/*
 * Loads the stations for a chosen position and shows them as a selectable alarm-location list, or
 * a no-network message card when loading fails while offline. selectItem runs the repository call
 * on an IO coroutine, builds list items with a listener that stores the picked station and posts a
 * PauseEvent, then switches to Main to hand the items and title to the view. onRefresh2, reached
 * through the message card, repeats selectItem for the view's current position. onRelease cancels
 * the shared job, which also stops any selection still in progress.
 */
package com.brirevio.ui.settings

import com.brirevio.R
import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.event.EventBus
import com.brirevio.event.PauseEvent
import com.brirevio.manager.AppPreferences
import com.brirevio.model.LocationStationItemsBuilder
import com.brirevio.repository.StationSource
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.card.MessageCard
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.RecentEventFormatter
import com.brirevio.util.AppConstants
import com.brirevio.util.DefaultValues
import com.brirevio.util.extensions.launchWithLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Presenter for selecting alarm location stations.
 */
class AlarmLocationPresenter(
    private val view: GeneralListView?,
    private val newStationsRepository: StationSource,
    private val marketModel: LocationStationItemsBuilder,
    private val appStringUtils: RecentEventFormatter,
    private val rxEventBus: EventBus,
    private val sharedPrefsManager: AppPreferences,
    private val networkConnectionWatcher: NetworkMonitor,
    private val titles: HashMap<String, String>,
) : NetworkAwarePresenter(view, networkConnectionWatcher),
    ListPresenter,
    MessageCard.RefreshCallback {
    // Coroutine scope, cancelled in onRelease
    private val job = SupervisorJob()
    /**
     * The IO dispatcher lets the repository call run off the main thread, and the SupervisorJob
     * keeps one failed launch from cancelling the scope for later selections.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    // ---------- lifecycle ----------
    override fun refreshData() {
        // Nothing happens if the view is gone or reports no position.
        view?.getPosition()?.let { selectItem(it) }
    }

    // ---------- selection flow ----------
    override fun selectItem(position: Int) {
        scope.launchWithLog {
            // The position is sent as a one-element list, and the result type alone decides
            // between showing the stations and the error state.
            when (val res = newStationsRepository.saveFavoriteStations(listOf(position))) {
                is d.b.a.c_2 -> {
                    val response = res.c()

                    // Title is the first market of the first station, empty if any step is missing.
                    val title =
                        response.stations
                            .firstOrNull()
                            ?.markets
                            ?.firstOrNull()
                            ?.displayName ?: ""

                    // Each built item gets its own listener from createSelectionListener, so a tap
                    // saves that station id and posts a PauseEvent.
                    val items =
                        marketModel.buildLocationItems(
                            title,
                            response.stations,
                            appStringUtils,
                            createSelectionListener(),
                        )
                    // The scope runs on IO, so the view update is moved to the main thread.
                    withContext(Dispatchers.Main) {
                        view?.showItems(items, title)
                    }
                }

                is d.b.a.b_2 -> {
                    loadDataErrorState()
                }
            }
        }
    }

    // ---------- state handling ----------
    private suspend fun loadDataErrorState() {
        withContext(Dispatchers.Main) {
            // Only the offline case changes the screen, and a failure while connected leaves the
            // current list as it is. If titles has no entry for the no-network key, an empty list
            // is shown under the default title.
            if (!isConnected()) {
                val noConnectionItem = mutableListOf<BaseListItem>()
                val message = titles[AppConstants.getNoNetworkMessageKey()]
                if (message != null) {
                    noConnectionItem.add(MessageCard(message, R.drawable.ic_alert_img, this@AlarmLocationPresenter))
                }
                view?.showItems(noConnectionItem, DefaultValues.getDefaultTitle())
            }
        }
    }

    // ---------- UI callbacks ----------
    private fun createSelectionListener(): (Int) -> Unit =
        { stationId ->
            sharedPrefsManager.updateAlarmSelectedStation(stationId)
            rxEventBus.post(PauseEvent())
        }

    // ---------- cleanup ----------
    public override fun onRelease() {
        // Cancelling the parent job cancels every coroutine launched from scope, including one
        // waiting on the repository.
        job.cancel("onViewDetached")
    }
}
