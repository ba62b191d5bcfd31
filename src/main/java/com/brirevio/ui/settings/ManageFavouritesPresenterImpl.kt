/*
 * Manages the user's favourite stations. Favourite ids stored in UserPrefs are turned into station
 * data through RxJava, and the items built from that data go to the view. Reorder and unfavourite
 * requests go to the account repository in main-dispatcher coroutines. The local order is
 * rewritten only after the server accepts it. loadData disposes the Rx work and cancels the scope,
 * after which launches in this presenter no longer run their bodies.
 */
package com.brirevio.ui.settings

import android.util.Log
import com.brirevio.StationsQuery
import com.brirevio.analytics.events.StationUnfavoritedEvent
import com.brirevio.base.BasePresenter
import com.brirevio.campaign.PageItemsBuilder
import com.brirevio.graphql.Station
import com.brirevio.logging.LogPrinter
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.UserPrefs
import com.brirevio.podcast.StationRepository2
import com.brirevio.registration.AccountRepository
import com.brirevio.util.NetworkStateUtils
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ManageFavouritesPresenterImpl(
    private var view: ItemListView?,
    private val accountRepository: AccountRepository,
    private val stationRepository: StationRepository2,
    private val stationModel: PageItemsBuilder,
    private val sharedPrefsManager: UserPrefs,
    networkStateUtils: NetworkStateUtils,
    private val analyticsManager: AnalyticsManager
) : MarketIdsPresenter, BasePresenter(view), NetworkStateUtils.NetworkStateListener {

    /**
     * Uses the main dispatcher, so the view calls made after each repository call run on the main
     * thread; once loadData cancels the scope, it stays cancelled.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    var disposable: CompositeDisposable? = CompositeDisposable()
        private set

    /**
     * Reloads the list on every change, whether the network went up or down; on error,
     * clearMarkets checks connectivity itself.
     */
    override fun onNetworkStateChanged(transportType: Int, isNetworkAvailable: Boolean) {
        clearMarkets()
    }

    private fun getSavedFavouriteIds() = sharedPrefsManager.getFavourites()

    /**
     * Wraps the ids in a new ArrayList before handing them to the preferences.
     */
    private fun saveFavourites(stationIds: List<Int>) =
        sharedPrefsManager.setUserFavourites(ArrayList(stationIds))


    override fun loadMarketIds(stationIds: List<Int>) {
        scope.launch {
            val scope =
                accountRepository.syncFavouriteStations(accountRepository.getLodgeInfo.id, stationIds)
            // Only a successful sync persists the order locally; on failure the stored order stays
            // as it was and the response code goes to the view.
            if (scope.isSuccessful) {
                saveFavourites(stationIds)
            } else {
                LogPrinter.log(
                    Log.ERROR,
                    "Cannot update Favorites order. Error: ${scope.code()} : ${scope.message()}",
                )
                view?.showSelection(scope.code())
            }

        }
    }


    override fun loadData() {
        disposable?.dispose()
        scope.cancel()
    }

    override fun showMarketSelection(station: Station) {
        scope.launch {
            // Passing false removes the station from the account's favourites; the view gets the
            // station id on success and the response code on failure.
            val scope = accountRepository.toggleFavouriteStation(station.id, false)
            if (scope.isSuccessful) {
                analyticsManager.track(
                    StationUnfavoritedEvent(
                        station,
                        "settingspage"
                    )
                )
                view?.showItemCount(station.id)
            } else {
                LogPrinter.log(
                    Log.ERROR,
                    "Cannot update Favorites order. Error: ${scope.code()} : ${scope.message()}",
                )
                view?.showSelection(scope.code())
            }

        }
    }

    override fun clearMarkets() {
        val savedFavouriteStations = getSavedFavouriteIds().toList()

            stationRepository.getStationsWithAds(savedFavouriteStations)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<StationsQuery.StationNode>> {
                override fun onError(e: Throwable) {
                    // Errors show the empty list only when the device is offline; any other
                    // failure leaves the view unchanged.
                    if (!isNetworkAvailable()) {
                        view?.showEmptyList()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    disposable?.add(d)
                }

                override fun onSuccess(stationNodes: List<StationsQuery.StationNode>) {
                    // No nodes, or nodes that build into no items, both end as null, so the view
                    // hides the list instead of showing an empty one.
                    val listItems = if (stationNodes.isEmpty()) null else stationModel.buildNodeItems(stationNodes).takeIf { it.isNotEmpty() }

                    // With a null view, the safe call in the else branch also does nothing.
                    if (listItems != null && view != null)
                        view?.showList(listItems)
                    else
                        view?.hideList()
                }

            })
    }

}
