/*
 * Loads what the alarm station picker needs and hands it to the view as list items. setListener
 * subscribes to the event bus; the view then calls showLoading, which fetches the stored alarm station,
 * markets, genres, favourite stations and ad entities on an IO coroutine, then switches to the
 * main thread to render or report an error. selectedStation is the shared state: showLoading sets it,
 * a PauseEvent refreshes it, and getCurrentState returns it. onRelease stops both the coroutines
 * and the bus subscription.
 */
package com.brirevio.ui.settings

import com.brirevio.api.model.Genre
import com.brirevio.api.model.Market
import com.brirevio.api.response.StationsPayload
import com.brirevio.base.ConnectionListener
import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.event.BaseEvent
import com.brirevio.event.EventBus
import com.brirevio.event.PauseEvent
import com.brirevio.manager.AppPreferences
import com.brirevio.model.HomeFeedBuilder
import com.brirevio.repository.GenreDataSource
import com.brirevio.repository.MarketSource
import com.brirevio.repository.StationSource
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.room.entity.StationEntity
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.util.AdHelper
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.RecentEventFormatter
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.registration.AccountRepository
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class SelectStationAlarmPresenter(private val view: SettingsErrorView?,
                                  private val stationsRepository: StationSource,
                                  private val genreRepository: GenreDataSource,
                                  private val marketsRepository: MarketSource,
                                  private val sharedPrefsManager: AppPreferences,
                                  private val accountRepository: AccountRepository,
                                  private val networkWatcher: NetworkMonitor,
                                  private val stationModel: HomeFeedBuilder,
                                  private val appStringUtils: RecentEventFormatter,
                                  private val rxEventBus: EventBus,
                                  private val roomDatabase: RoomRadioDatabase) :
        NetworkAwarePresenter(view, networkWatcher), SelectStationAlarmContract {
    /**
     * Created in setListener; stays null until then, so onRelease uses a safe call.
     */
    private var subscriptions: CompositeDisposable? = null
    private var selectedStation: StationsPayload.Station? = null
    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings. Cancelling it
     * in onRelease stops every coroutine launched on scope.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)


    /**
     * Other event types are ignored. A PauseEvent re-reads the alarm station id from preferences,
     * because it may have changed since the last load.
     */
    private val eventListener: (BaseEvent) -> Unit = {
        if (it is PauseEvent) {
            scope.launchWithLog {
                val response = stationsRepository.getStationById(sharedPrefsManager.getAlarmSelectedStationId()).a()
                withContext(Dispatchers.Main) {
                    // The view is told about the old and the new station before the field is
                    // overwritten, so it receives the previous value as the first argument.
                    view?.onStateChanged(selectedStation, response?.station)
                    selectedStation = response?.station
                }
            }
        }
    }

    override fun setListener(connectionListener: ConnectionListener) {
        // Subscribes before the view calls showLoading, so a PauseEvent arriving during the load
        // still triggers a refresh.
        subscriptions = CompositeDisposable().apply {
            add(rxEventBus.getEvents().subscribe(eventListener))
        }

        super.setListener(connectionListener)
    }

    override fun showLoading() {
        scope.launchWithLog {
            val stationId = sharedPrefsManager.getAlarmSelectedStationId()
            // -1 means no alarm station has been selected yet
            if (stationId != -1) {
                val response = stationsRepository.getStationById(stationId).a()
                // If the id is -1, selectedStation keeps its earlier value, which starts as null.
                withContext(Dispatchers.Main) { selectedStation = response?.station }
            }

            val markets = marketsRepository.getMarkets(1, -1).a()
            val genres = genreRepository.getAllGenres().a()
            // The favourite ids come from the account state. A failed result only yields a null
            // list and does not cause the error path.
            val stationListPayload = stationsRepository.saveFavoriteStations(sharedPrefsManager.getFavorites()).a()
            val ad = roomDatabase.categoryDao().findMatching(AdHelper.getAdTargetType())

            withContext(Dispatchers.Main) {
                // Only a missing markets or genres result shows the error. A null station,
                // favourites list or ad list is passed on to renderItems as is.
                if (markets == null || genres == null) {
                    view?.showError(Throwable("Network Error"))
                } else {
                    renderItems(selectedStation, ad, stationListPayload?.stations, markets, genres)
                }
            }
        }
    }

    private fun renderItems(station: StationsPayload.Station?,
                            ad: List<StationEntity>?,
                            stationList: List<StationsPayload.Station>?,
                            markets: List<Market>,
                            genres: List<Genre>) {
        // Listeners the view does not supply, or a null view, are replaced with empty lambdas, so
        // homeItems always receives three callbacks.
        val state = stationModel.homeItems(markets, genres, appStringUtils, rxEventBus, accountRepository, station,
                sharedPrefsManager, ad, stationList, action(view?.getRowTapListener() ?: {}),
                action(view?.getItemSelectedListener() ?: {}),
                action(view?.getRemoveListener() ?: {}), null)
        view?.showItemsWithState(state, station)
    }

    /** The view's listener in the function type the item builder takes. */
    private fun <T> action(listener: (T) -> Unit) = { it: T -> listener(it); kotlin.Unit }

    /**
     * Returns the station from the last load or PauseEvent refresh, or null if none has been set.
     */
    override fun getCurrentState() = selectedStation

    override fun mapItems(state: StationsPayload.Station?): List<BaseListItem> {
        // Unlike homeItems, this builds rows from the given station alone, without markets, genres
        // or ads.
        return stationModel.selectedStationItems(
                state, appStringUtils, rxEventBus, sharedPrefsManager, null)
    }

    override fun onRelease() {
        job.cancel("onViewDetached")
        // A safe call, so releasing before setListener only cancels the job.
        subscriptions?.dispose()
    }
}
