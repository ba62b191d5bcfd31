/*
 * Shows the user's favourite stations, removes them and saves their order, and keeps the server
 * and local preferences in step. loadFavorites reads the stored favourite ids, fetches those
 * stations and sorts them into the stored order before passing them to the view. removeFavorite
 * and saveOrder send changes to the account repository on uiScope, while loads run on mainScope
 * under job. Any change in connectivity triggers a reload, and onRelease cancels both scopes.
 */
package com.brirevio.ui.settings

import com.brirevio.registration.AccountRepository
import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.model.HomeFeedBuilder
import com.brirevio.analytics.station.StationUnfavorited
import com.brirevio.api.response.StationsPayload
import com.brirevio.model.AppLogging
import com.brirevio.repository.StationSource
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.util.FavoriteSortKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class ManageFavoritesPresenterImpl(private var view: ManageFavoritesView?, private val accountRepository: AccountRepository,
                                   private val stationRepository: StationSource, private val networkConnectionWatcher: NetworkMonitor, private val stationModel: HomeFeedBuilder,
                                   private val sharedPrefsManager: AppPreferences, private val analyticsManager : AnalyticsManager) : NetworkAwarePresenter(view, networkConnectionWatcher), ManageFavoritesPresenter, NetworkMonitor.NetworkStateListener {

    private var disposable: io.reactivex.disposables.CompositeDisposable? = null
    private val job = SupervisorJob()
    private val mainScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * This scope is kept apart from mainScope: removals and order saves run here, onRelease
     * cancels it directly, and it cancels loads through job.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)

    private fun loadFavoriteIds() = sharedPrefsManager.getFavorites()

    private fun saveFavoriteIds(newFavorites: List<Int>) {
        // An ArrayList copy is stored, so later changes to the caller's list do not reach
        // preferences.
        sharedPrefsManager.setFavorites(ArrayList(newFavorites))
    }

    /**
     * A reload happens whether the network came up or went down.
     */
    override fun onNetworkStateChanged(isNetworkConnected: Boolean) {
        loadFavorites()
    }

    override fun removeFavorite(station: StationsPayload.Station) {
        uiScope.launchWithLog {
            val id = station.stationId
            // A station with no id skips the server call, so response stays null and the else
            // branch runs, where no error is shown.
            val response = id?.let {
                accountRepository.toggleFavoriteStation(it, false)
            }
            if (response != null && response.isSuccessful) {
                analyticsManager.trackEvent(StationUnfavorited(station, "settingspage", null))
                // The stored favourite ids are not changed here; only the view drops the station.
                view?.onFavoriteRemoved(station.stationId)
            } else {
                AppLogging.log(6, "Cannot update Favorites order. Error: ${response?.code()} : ${response?.message()}")
                response?.code()?.let { view?.showError(it) }
            }
        }
    }

    override fun loadFavorites() {
        // One snapshot of the ids both makes the request and sets the sort order.
        val favoriteIds = loadFavoriteIds().toList()
        if (favoriteIds.isNotEmpty()) {
            mainScope.launchWithLog {
                when (val sProp = stationRepository.getStationsByIds(favoriteIds)) {
                    is d.b.a.c_2 -> {
                        val items = stationModel.nodeItems(sProp.c().stations)
                        // An empty station list becomes null and ends on the empty placeholder,
                        // the same as having no stored favourites.
                        val sortedItems = if (items.isNotEmpty()) {
                            FavoriteSortKt.sortFavorites(items, favoriteIds)
                        } else null
                        if (sortedItems != null)
                            view?.showContent(sortedItems)
                        else
                            view?.showEmptyPlaceholder()
                    }
                    is d.b.a.b_2 -> {
                        // The empty view appears in this branch only when offline; when online,
                        // the view is left as it was.
                        if (!isConnected()) {
                            view?.showEmptyView()
                        }
                    }
                }
            }
        } else {
            view?.showEmptyPlaceholder()
        }
    }

    override fun saveOrder(listItems: MutableList<Int>) {
        uiScope.launchWithLog {
            val response = accountRepository.updateFavoriteStations(accountRepository.getState().getUserId(), listItems)
            if (response.isSuccessful) {
                // The local order is overwritten only when the response is successful, so on the other
                // path the stored order stays as it was.
                saveFavoriteIds(listItems)
            } else {
                AppLogging.log(6, "Cannot update Favorites order. Error: ${response.code()} : ${response.message()}")
                view?.showError(response.code())
            }
        }
    }

    override fun onRelease() {
        // uiScope is cancelled before job, and cancelling job stops any loads still running on
        // mainScope.
        disposable?.clear()
        uiScope.cancel()
        job.cancel()
    }
}
