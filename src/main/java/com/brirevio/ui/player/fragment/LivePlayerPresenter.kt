/*
 * Loads a station by id on a background coroutine scope, saves it as a recent station, then shows
 * it on the view from the main thread. Once the player is shown, it also listens to the event bus
 * and closes the player whenever a PlayEvent arrives. The coroutine scope and the Rx subscriptions
 * share one lifetime: onRelease ends both, so it should be the last call.
 */
package com.brirevio.ui.player.fragment

import com.brirevio.api.response.StationsPayload
import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.event.BaseEvent
import com.brirevio.event.EventBus
import com.brirevio.event.PlayEvent
import com.brirevio.manager.AnalyticsManager
import com.brirevio.repository.StationRepository
import com.brirevio.repository.StationSource
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.extensions.launchWithLog
import d.b.a
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Live player presenter implementation.
 */
class LivePlayerPresenter(
        val view: PlayerNavigator?,
        val stationRepository: StationRepository,
        val newStationRepository: StationSource,
        private val analyticsManager: AnalyticsManager,
        private val networkConnectionWatcher: NetworkMonitor,
        private val rxEventBus: EventBus
) : NetworkAwarePresenter(view, networkConnectionWatcher), PlayerView {

    private val disposables = CompositeDisposable()

    /**
     * A SupervisorJob stops one failed child launch from cancelling the scope, so later
     * addToRecentStations calls can still run.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun addToRecentStations(position: Int) {
        scope.launchWithLog {
            // The position argument is passed straight through as the station id.
            val response = newStationRepository.getStationById(position)

            when(response) {
                is a.c_2 -> {
                    val station = response.c().station
                    // A null station means nothing is saved and the view is not updated.
                    if (station != null) {
                        stationRepository.saveRecentStation(station)

                        // The scope runs on IO, so the view call is switched to Main.
                        withContext(Dispatchers.Main) {
                            view?.showTrack(station)
                        }
                    }
                }

                is a.b_2 -> Unit
            }
        }
    }

    override fun onTrackSelected(station: StationsPayload.Station) {
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onRelease() {
        disposables.dispose()
        // After cancel, coroutines already running on the scope are cancelled and new launches on
        // it do not run, so addToRecentStations does nothing after release.
        scope.cancel()
    }

    /**
     * Every event that is not a PlayEvent is ignored.
     */
    private val baseEventHandler: (BaseEvent) -> Unit = { baseEvent ->
        if (baseEvent is PlayEvent) {
            view?.closePlayer(false)
        }
    }

    override fun onPlayerShown() {
        // Each call adds one more subscription, so calling it twice makes every PlayEvent close
        // the player twice.
        disposables.add(
            rxEventBus
                .events
                .subscribe(baseEventHandler)
        )
    }
}
