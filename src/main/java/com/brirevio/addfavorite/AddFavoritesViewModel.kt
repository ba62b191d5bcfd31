/*
 * Backs a screen for adding favorite stations. loadData fetches recent and local stations for the
 * given market ids, and performSearch fetches results for a query. Both build list items with
 * HomeFeedBuilder and report progress through the shared state LiveData. Every item's favorite
 * click calls favorite with a position, which looks up a station and toggles it as a favorite. It
 * then publishes either the station's name and id, or the station paired with result.code().
 */
package com.brirevio.addfavorite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brirevio.R
import com.brirevio.analytics.station.StationFavoritedEvent
import com.brirevio.api.response.StationsPayload
import com.brirevio.manager.AnalyticsManager
import com.brirevio.model.HomeFeedBuilder
import com.brirevio.repository.StationRepository
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.util.Result
import com.brirevio.ui.main.state.data.SearchFavoriteUseCase
import com.brirevio.ui.main.state.data.LoadFavoritesUseCase
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.search.SearchError
import com.brirevio.util.AppConstants
import com.brirevio.util.RecentEventFormatter
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.registration.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.Unit

class AddFavoritesViewModel(
    private val searchFavoriteUseCase: SearchFavoriteUseCase,
    private val loadFavoritesUseCase: LoadFavoritesUseCase,
    private val accountRepository: AccountRepository,
    private val stationRepository: StationRepository,
    private val roomRadioDatabase: RoomRadioDatabase,
    private val analyticsManager: AnalyticsManager,
    private val appStringUtils: RecentEventFormatter
) : ViewModel() {

    // Localized section titles and messages, keyed by the ids the feed builder looks up
    val labels = object : HashMap<String, String>() {
        // Filled once at construction through the formatter, and then passed unchanged to
        // HomeFeedBuilder by both loadData and performSearch.
        init {
            put("local_stations", appStringUtils.getStringById(R.string.stations_near_you))
            put("recent_stations", appStringUtils.getStringById(R.string.recent_stations))
            put("error_title", appStringUtils.getStringById(R.string.browse_error_title))
            put("error_subtitle", appStringUtils.getStringById(R.string.browse_error_subtitle))
            put(AppConstants.getNoNetworkMessageKey(), appStringUtils.getStringById(R.string.no_network_message))
        }
    }
    val favoriteItems = MutableLiveData<List<BaseListItem>>()
    val searchItems = MutableLiveData<List<BaseListItem>>()
    /**
     * Starts IDLE. loadData and performSearch both set LOADING at once on the calling thread, and
     * later set LOADED or ERROR, so a load and a search running together share this one value.
     */
    val state = MutableLiveData(LoadState.IDLE)
    val queryText = MutableLiveData<String>()
    /**
     * Set together with queryText when the toggle takes the isSuccessful branch; holds -1 when the station
     * has no id.
     */
    val favoriteId = MutableLiveData<Int>()
    val uiError = MutableLiveData<SearchError>()
    /**
     * Set only when isSuccessful is false, pairing the station with result.code().
     */
    val favoriteResult = MutableLiveData<Pair<StationsPayload.Station, Int>>()

    enum class LoadState { IDLE, LOADING, LOADED, ERROR }

    /**
     * A null response from fetchItems is the only path to ERROR here, and no items are published
     * in that case.
     */
    fun loadData(marketIds: List<Int>) {
        state.value = LoadState.LOADING
        viewModelScope.launchWithLog(Dispatchers.IO) {
            val response = loadFavoritesUseCase.fetchItems(marketIds)
            if (response != null) {
                // A fresh builder is made per call, and its onFavoriteClick routes each item's
                // click back into favorite with that item's position.
                val items = HomeFeedBuilder().localStationItems(
                    response,
                    accountRepository,
                    labels,
                    roomRadioDatabase,
                    { favorite(it); Unit }
                )
                // State and list are set inside the same launch, so LOADED and the new items are
                // published together.
                viewModelScope.launchWithLog {
                    state.value = LoadState.LOADED
                    favoriteItems.value = items
                }
            } else {
                viewModelScope.launchWithLog { state.value = LoadState.ERROR }
            }
        }
    }

    /**
     * Unlike loadData, a failure carries a SearchError, which is exposed through uiError before
     * the state becomes ERROR.
     */
    fun performSearch(query: String) {
        state.value = LoadState.LOADING
        viewModelScope.launchWithLog(Dispatchers.IO) {
            when (val result = searchFavoriteUseCase.fetchContent(query, false)) {
                is Result.Success -> {
                    val items = HomeFeedBuilder().searchResultItems(
                        result.data,
                        accountRepository,
                        labels,
                        { favorite(it); Unit }
                    )
                    viewModelScope.launchWithLog { searchItems.value = items }
                    viewModelScope.launchWithLog { state.value = LoadState.LOADED }
                }
                is Result.Failure -> {
                    viewModelScope.launchWithLog { uiError.value = result.error }
                    viewModelScope.launchWithLog { state.value = LoadState.ERROR }
                }
            }
        }
    }

    /**
     * The position is passed straight to getStationDataCoroutine. A null station ends the call
     * with no LiveData change and no analytics event.
     */
    fun favorite(position: Int) {
        viewModelScope.launchWithLog(Dispatchers.IO) {
            stationRepository.getStationDataCoroutine(position)?.let { station ->
                // Toggling the favorite runs in its own coroutine once the station is known
                viewModelScope.launchWithLog(Dispatchers.IO) {
                    // A missing stationId is sent as -1, and the true flag is the same for every
                    // call from this screen.
                    val result = accountRepository.toggleFavoriteStation(station.stationId ?: -1, true)
                    if (result.isSuccessful) {
                        // The event is tracked only on the isSuccessful branch, with "addpage" as its
                        // source tag, before any LiveData update.
                        analyticsManager.trackEvent(StationFavoritedEvent(station, "addpage", null))
                        withContext(Dispatchers.Main) {
                            viewModelScope.launchWithLog {
                                // Name and id are published together in one launch, so an observer
                                // of favoriteId can read the matching queryText.
                                queryText.value = station.name.toString()
                                favoriteId.value = station.stationId ?: -1
                            }
                        }
                    } else {
                        viewModelScope.launchWithLog { favoriteResult.value = Pair(station, result.code()) }
                    }
                }
            }
        }
    }
}
