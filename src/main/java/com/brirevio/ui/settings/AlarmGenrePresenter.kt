/*
 * Loads one genre and its stations for the alarm settings screen and gives the built list to the
 * view. loadGenre runs both repository lookups on the scope built from the injected IO dispatcher,
 * then moves to the main thread to show either the items or a no-network state. Picking a station
 * in the list stores it as the alarm station and posts a pause event. onRelease cancels the shared
 * job, which ends any load still running.
 */
package com.brirevio.ui.settings

import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.event.EventBus
import com.brirevio.event.PauseEvent
import com.brirevio.manager.AppPreferences
import com.brirevio.model.GenreStationItemsBuilder
import com.brirevio.repository.GenreDataSource
import com.brirevio.repository.StationSource
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.RecentEventFormatter
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.util.DefaultValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class AlarmGenrePresenter(private val mainDispatcher: CoroutineDispatcher, private val ioDispatcher: CoroutineDispatcher, val view: GenreListView?,
                          private val newStationsRepository: StationSource, private val newGenreRepository: GenreDataSource, val genreModel: GenreStationItemsBuilder,
                          val appStringUtils: RecentEventFormatter, val sharedPrefsManager: AppPreferences,
                          val rxEventBus: EventBus, private val networkConnectionWatcher: NetworkMonitor) : NetworkAwarePresenter(view, networkConnectionWatcher), GenreListPresenter {

    private val job = SupervisorJob()
    /**
     * Every load runs under this one SupervisorJob, so a failing launch does not cancel the
     * others, while onRelease cancels them all; after that, any new launch on this scope starts
     * out already cancelled.
     */
    private val scope = CoroutineScope(ioDispatcher + job)

    override fun loadGenre(id: Int) {
        scope.launchWithLog {
            val result = newStationsRepository.getStationTags(id)
            val dataS = result.a()
            val result2  = newGenreRepository.getGenreById(id)
            val dataG = result2.a()
            val items = genreModel.buildGenreItems(dataG, dataS, appStringUtils, buildSelectionListener())
            // The items are shown only when both the station tags and the genre came back
            // non-null; if either is missing, the screen shows the no-network state.
            if (dataS != null && dataG != null) {
                withContext(mainDispatcher) {
                    // A genre with no name is shown under the default title instead.
                    view?.showGenreItems(items, dataG.name ?: DefaultValues.getDefaultTitle())
                }
            } else onLoadDataError()
        }
    }

    override fun onRelease() {
        job.cancel("onViewDetached")
    }

    private fun buildSelectionListener(): (Int) -> Unit {
        // The listener writes the chosen station id to preferences before it posts the pause
        // event.
        return { stationId ->
            sharedPrefsManager.updateAlarmSelectedStation(stationId)
            rxEventBus.post(PauseEvent())
        }
    }

    private suspend fun onLoadDataError() {
        withContext(mainDispatcher) {
            view?.showNoNetwork()
        }
    }
}
