/*
 * Drives a location and market settings screen by loading the full market list in the background
 * and splitting it into nearby and remaining lists plus a summary string, all exposed as LiveData.
 * loadAllMarkets writes the fetched list into selectedMarkets. The forever observer on
 * selectedMarkets then recomputes locationMarkets, allMarkets and marketSummaryText on every
 * change. refreshLocation and checkLocationPermission check connectivity and location permission
 * before getNearbyMarketsByLocation runs, and network changes trigger a reload. The observer
 * registered in init is removed in onCleared.
 */
package com.brirevio.ui.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.brirevio.api.model.Market
import com.brirevio.ui.settings.markets.LocationChecker
import com.brirevio.ui.settings.markets.LocationPermissionStateSupplier
import com.brirevio.ui.settings.markets.MarketListProvider
import com.brirevio.ui.settings.markets.NetworkStateSupplier
import com.brirevio.ui.settings.markets.SettingsDataSource
import com.brirevio.ui.viewmodel.BaseViewModel
import com.brirevio.util.NetworkMonitor.NetworkStateListener
import kotlinx.coroutines.CoroutineDispatcher

class ChangeLocationViewModel(
    private val fetchLocationMarketsUseCase: LocationChecker,
    private val fetchAllMarketsUseCase: MarketListProvider,
    private val getLocationPermissionStateUseCase: LocationPermissionStateSupplier,
    private val defaultMarketsUseCase: SettingsDataSource,
    private val isConnectedUseCase: NetworkStateSupplier,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel(backgroundDispatcher = ioDispatcher), NetworkStateListener {

    enum class LoadState {
        IDLE,
        LOADING,
        LOADED
    }

    val state = MutableLiveData(LoadState.IDLE)
    val refreshing = MutableLiveData<Boolean>()
    val permissionRequired = MutableLiveData<Boolean>()
    val locationMarkets = MutableLiveData<List<Market>>()
    val allMarkets = MutableLiveData<List<Market>>()
    val hasAllMarkets = MutableLiveData<Boolean>()
    val marketSummaryText = MutableLiveData<String>()
    val networkError = MutableLiveData<Boolean>()
    private val showLocationDialog = MutableLiveData<Unit>()
    val nearbyUnavailable = MutableLiveData<Unit>()
    val hasLocationPermission = MutableLiveData<Boolean>()
    val nearbyLoaded = MutableLiveData<Unit>()

    private val selectedMarkets = MutableLiveData<List<Market>>()

    /**
     * Names follow the order of getAvailableMarketIds, not the loaded list, and ids with no loaded
     * market are dropped. For example, ids for "Boston" and "Denver" give "Boston and Denver",
     * while only "National" gives an empty string.
     */
    private fun buildMarketSummary(): String {
        val marketNames = defaultMarketsUseCase.getAvailableMarketIds().map { marketId ->
            selectedMarkets.value?.find { it.id == marketId }?.name
        }.filterNotNull()

        // A lone "National" market produces no summary text
        return if (marketNames.size == 1 && marketNames.contains("National")) {
            ""
        } else {
            marketNames.joinToString(separator = " and ")
        }
    }

    /**
     * A null result from a finder leaves the previous value in place, so finding no matches never
     * clears locationMarkets or allMarkets.
     */
    private val marketsObserver = Observer<List<Market>> {
        findSelectedMarkets()?.let { locationMarkets.value = it }
        findAvailableMarkets()?.let { allMarkets.value = it }

        marketSummaryText.value = buildMarketSummary()
    }

    init {
        // observeForever is not bound to a lifecycle, so it stays registered until onCleared
        // removes it.
        selectedMarkets.observeForever(marketsObserver)
    }

    /**
     * Keeps loaded markets whose ids are among the saved selected ids, in loaded order. Returns
     * null when nothing is loaded or nothing matches.
     */
    private fun findSelectedMarkets(): List<Market>? {
        val selectedMarketIds = defaultMarketsUseCase.getSelectedMarketIds().toSet()

        return selectedMarkets.value?.fold(mutableListOf<Market>()) { acc, market ->
            acc.apply { if (market.id in selectedMarketIds) add(market) }
        }?.takeIf { it.isNotEmpty() }
    }

    private fun findAvailableMarkets(): List<Market>? {
        val selectedMarketIds = defaultMarketsUseCase.getSelectedMarketIds().toSet()
        // With no selection or no available location, every loaded market is listed; otherwise the
        // selected ones are left out so they appear only in locationMarkets. For example, loaded
        // a, b and c with b selected and location available give a and c, sorted by displayName.
        val excludeAdditionalListeningMarkets =
            selectedMarketIds.isEmpty() || !getLocationPermissionStateUseCase().isLocationAvailable()

        return selectedMarkets.value?.fold(mutableListOf<Market>()) { acc, market ->
            acc.apply {
                if (excludeAdditionalListeningMarkets || market.id !in selectedMarketIds) {
                    add(market)
                }
            }
        }?.sortedWith(MarketComparator())?.takeIf { it.isNotEmpty() }
    }

    private class MarketComparator : Comparator<Market> {
        override fun compare(x: Market, y: Market): Int {
            return compareValues(x.displayName, y.displayName)
        }

    }

    private fun loadAllMarkets() {
        state.value = LoadState.LOADING
        if (!isConnectedUseCase()) {
            networkError.value = false
            state.value = LoadState.LOADED
        } else {
            // Assigning selectedMarkets here fires marketsObserver, which rebuilds the derived
            // lists and summary.
            runBackground {
                val newMarkets = fetchAllMarketsUseCase.loadMarkets()

                // A null list from loadMarkets marks a failed load; only refreshing changes, and
                // earlier markets stay.
                if (newMarkets != null) {
                    selectedMarkets.value = newMarkets
                    refreshing.value = true
                    hasAllMarkets.value = true
                    permissionRequired.value = false
                } else {
                    refreshing.value = false
                }
                // LOADED once the fetch has finished, with its markets in place.
                state.value = LoadState.LOADED
            }
        }
    }

    private fun getNearbyMarketsByLocation() {
        state.value = LoadState.LOADING

        runBackground {
            // The cache is cleared only when location is enabled; otherwise nothing changes.
            val isLocationEnabled = fetchLocationMarketsUseCase.isLocationEnabled()
            if (isLocationEnabled) {
                defaultMarketsUseCase.clearCache()
            }

        }

        state.value = LoadState.LOADED
    }

    /**
     * The checks run in a fixed order (connectivity, then device location, then permission), and
     * the first failure sets one signal and returns, so each call emits at most one outcome.
     */
    fun refreshLocation() {
        if (!isConnectedUseCase()) {
            networkError.value = false
            return
        }
        val locationPermissionState = getLocationPermissionStateUseCase()

        if (!locationPermissionState.isDeviceLocationEnabled()) {
            permissionRequired.value = true
            return
        }

        if (!locationPermissionState.isPermissionGranted()) {
            nearbyUnavailable.value = Unit
            return
        }

        getNearbyMarketsByLocation()
        nearbyLoaded.value = Unit
    }

    fun saveMarkets(markets: List<Market>) {
        defaultMarketsUseCase.saveMarkets(markets)
        // The summary is rebuilt straight after saving so the text uses the current available ids.
        marketSummaryText.value = buildMarketSummary()
    }

    fun checkLocationPermission() {
        if (getLocationPermissionStateUseCase().isLocationAvailable()) {
            getNearbyMarketsByLocation()
            hasLocationPermission.value = true
        } else {
            hasLocationPermission.value = false
        }
    }

    /**
     * Both public entry points share one loader, so they behave identically.
     */
    fun reloadAllMarkets() {
        loadAllMarkets()
    }

    fun retryLoadAllMarkets() {
        loadAllMarkets()
    }

    override fun onCleared() {
        selectedMarkets.removeObserver(marketsObserver)
        super.onCleared()
    }

    override fun onNetworkStateChanged(isConnected: Boolean) {
        // This reloads on every change, connected or not, and refreshing then mirrors isConnected
        // until a background result overwrites it.
        loadAllMarkets()
        refreshing.value = isConnected
    }

}
