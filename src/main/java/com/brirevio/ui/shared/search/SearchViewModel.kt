/*
 * Drives the search screen by keeping one ScreenStateContainer in stateLiveData and republishing
 * every change through events, wrapped in a ValueHolder. On creation it checks connectivity and,
 * when connected, starts three flow collectors that fill the recent, nearby and history sections
 * of the display list. The view feeds user input into handleAction, which tracks analytics, runs
 * or resets the query search, clears history or calls the navigation callbacks. Each update copies
 * the current container and replaces one part, so sections filled by different coroutines are kept
 * side by side.
 */
package com.brirevio.ui.shared.search

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brirevio.R
import com.brirevio.analytics.search.SearchClearedEvent
import com.brirevio.analytics.search.SearchFoundEvent
import com.brirevio.analytics.search.SearchPerformedEvent
import com.brirevio.logging.Logger
import com.brirevio.manager.AnalyticsManager
import com.brirevio.ui.settings.markets.NetworkStateSupplier
import com.brirevio.ui.shared.adapter.card.ActionItemViewModel
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.card.MessageCardItem
import com.brirevio.ui.shared.events.ValueHolder
import com.brirevio.ui.shared.search.source.RecentSearchSource
import com.brirevio.ui.shared.search.source.SearchHistoryCleaner
import com.brirevio.ui.shared.search.source.SearchHistorySource
import com.brirevio.ui.shared.search.source.SearchResultSource
import com.brirevio.ui.shared.search.source.SearchSuggestionSource
import com.brirevio.util.RecentEventFormatter
import com.brirevio.util.extensions.launchWithLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job

class SearchViewModel(
    private val appStringUtils: RecentEventFormatter,
    private val clearRecentSearchesUseCase: SearchHistoryCleaner,
    private val getSearchHistoryUseCase: SearchSuggestionSource,
    private val getRecentStationsUseCase: SearchHistorySource,
    private val getLocalStationsUseCase: RecentSearchSource,
    private val searchTextEnteredUseCase: SearchResultSource,
    private val isConnectedUseCase: NetworkStateSupplier,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    /**
     * The host must assign this before any matching click reaches handleAction, because reading an
     * unset lateinit property throws.
     */
    lateinit var podcastNavigationCallback: (Int) -> Unit
    lateinit var stationNavigationCallback: (Int) -> Unit
    lateinit var searchHistoryItemClickCallback: (String) -> Unit

    /**
     * Holds the running query search so that a newer query or a reset can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * The starting point is an Empty screen with four empty sections, no text and a connection
     * assumed.
     */
    private val initialState = ScreenStateContainer(
        ScreenState.Empty.INSTANCE,
        DisplayListItems(emptyList(), emptyList(), emptyList(), emptyList()),
        "",
        true
    )
    private val stateLiveData = MutableLiveData<ScreenStateContainer>()
    /**
     * Every state written through emitState is also posted here, wrapped in a ValueHolder.
     */
    private val eventChannel = MutableLiveData<ValueHolder<ScreenStateContainer>>()
    val events = eventChannel

    // Shared by the initial loading requests started in init
    private val exceptionHandler = RequestErrorHandler()

    /**
     * When offline, the collectors are never started and the screen opens in the Initial state
     * with hasConnection false.
     */
    init {
        var container = initialState
        if (isConnectedUseCase()) {
            launchWithLog(viewModelScope, exceptionHandler) { getRecentStations() }
            launchWithLog(viewModelScope, exceptionHandler) { getLocalStations() }
            launchWithLog(viewModelScope, exceptionHandler) { getSearchHistory() }
        } else {
            container = initialState.copy(
                ScreenState.Initial.INSTANCE, initialState.displayList, initialState.searchText,
                false
            )
        }
        // The update helpers force-unwrap the displayList of stateLiveData.value, so they rely on
        // this first value being stored.
        stateLiveData.value = container
    }

    /**
     * Dispatches a view event. Result item clicks are tracked before navigating, while recent and
     * local station clicks navigate without tracking.
     */
    fun handleAction(action: SearchEvent) {
        when (action) {
            is SearchEvent.PodcastResultItemClick -> {
                trackPodcastClick(action)
                podcastNavigationCallback(action.id)
            }
            is SearchEvent.StationResultItemClick -> {
                trackStationClick(action)
                stationNavigationCallback(action.id)
            }
            is SearchEvent.QueryTextChanged -> handleSearchText(action.newText)
            is SearchEvent.SubmitPressed -> {
                trackSearchSubmitted(action.text)
                searchTextEntered(action.text, true)
            }
            is SearchEvent.SearchHistoryItemClick -> {
                // History entries are only handed to the callback, and no search starts here.
                searchHistoryItemClickCallback(action.text)
            }
            is SearchEvent.SearchXButtonClickEvent -> {
                // The X button is reported as a cleared search, using the text carried by the
                // event.
                trackHistoryItemRemoved(action.text)
                resetSearch()
            }
            // Cancel is the action bound to the clear-history item built in buildHistoryItems.
            is SearchEvent.Cancel -> clearSearchHistory()
            is SearchEvent.RecentStationItemClick -> stationNavigationCallback(action.id)
            is SearchEvent.LocalStationItemClick -> stationNavigationCallback(action.id)
        }
    }

    /**
     * Reports the query text held in the current state at click time, together with the clicked
     * result's name, id and type.
     */
    private fun trackPodcastClick(it: SearchEvent.PodcastResultItemClick) {
        analyticsManager.trackEvent(
            SearchFoundEvent(
                (stateLiveData.value?.searchText).toString(),
                it.name,
                it.id.toString(),
                SearchTypeKt.convertToString(it.type)
            )
        )
    }

    private fun trackHistoryItemRemoved(it: String) {
        analyticsManager.trackEvent(SearchClearedEvent(it))
    }

    private fun trackSearchSubmitted(it: String) {
        analyticsManager.trackEvent(SearchPerformedEvent(it))
    }

    private fun trackStationClick(it: SearchEvent.StationResultItemClick) {
        analyticsManager.trackEvent(
            SearchFoundEvent(
                (stateLiveData.value?.searchText).toString(),
                it.name,
                it.id.toString(),
                SearchTypeKt.convertToString(it.type)
            )
        )
    }

    /**
     * Clearing the field resets the search instead of searching, so an empty query is never sent.
     */
    private fun handleSearchText(newText: String) {
        if (newText.isNotEmpty()) {
            searchTextEntered(newText = newText, submit = false)
        } else {
            resetSearch()
        }
    }

    private fun resetSearch() {
        // Cancelling first stops an in-flight search from writing its results after the reset.
        searchJob?.cancel()
        // Keeps the other sections, drops only the results and the text, and picks Idle or Initial
        // from the current connection.
        emitState(stateLiveData.value?.copy(
            if (isConnectedUseCase()) ScreenState.Idle.INSTANCE else ScreenState.Initial.INSTANCE,
            stateLiveData.value!!.displayList.withSearchResults(emptyList()),
            "",
            isConnectedUseCase()
        ))
    }

    /**
     * The submit flag is passed to the search source and is true only for SubmitPressed, while
     * typing passes false.
     */
    private fun searchTextEntered(newText: String, submit: Boolean) {
        fun onSuccess(it: d.b.a.c_2<*, out List<SearchQueryResult>>) {
            emitState(stateLiveData.value?.copy(
                ScreenState.Results.INSTANCE,
                stateLiveData.value!!.displayList.withSearchResults(
                    buildResultItems(it.c())
                ),
                newText, stateLiveData.value!!.hasConnection
            ))
        }

        fun onError(value: SearchError) {
            emitState(stateLiveData.value?.copy(
                ScreenState.Loading.INSTANCE,
                stateLiveData.value!!.displayList.withSearchResults(emptyList()),
                newText, stateLiveData.value!!.hasConnection
            ))
        }

        // Cancel the previous search so only the latest query updates the state
        searchJob?.cancel()
        // SearchTextErrorHandler is created for each search and, on a thrown exception, switches
        // the screen to the offline Initial state.
        searchJob = launchWithLog(viewModelScope, SearchTextErrorHandler()) {
            when (val results = searchTextEnteredUseCase.search(newText, submit)) {
                is d.b.a.c_2 -> onSuccess(results)
                is d.b.a.b_2 -> onError(results.c())
            }
        }
    }

    /**
     * An empty list gives no section at all rather than a lone header, and three stations give
     * four items with the header first.
     */
    private fun buildNearbyItems(it: List<LocalStationItem>) =
        if (it.isEmpty()) emptyList()
        else buildList<BaseListItem> {
            add(MessageCardItem(appStringUtils.getStringById(R.string.stations_near_you)))
            addAll(it.map { item -> item.toAdapterItem { handleAction(SearchEvent.LocalStationItemClick(item.id)) } })
        }

    private fun buildRecentItems(it: List<RecentStationItem>) =
        if (it.isEmpty()) emptyList()
        else buildList<BaseListItem> {
            add(MessageCardItem(appStringUtils.getStringById(R.string.recent_stations)))
            addAll(it.map { item -> item.toAdapterItem { handleAction(SearchEvent.RecentStationItemClick(item.id)) } })
        }

    /**
     * Shows at most the first five suggestions between a header and the clear action, so eight
     * suggestions give seven items. getSearchHistory only calls this with a non-empty list.
     */
    private fun buildHistoryItems(it: List<SearchSuggestion>) = buildList<BaseListItem> {
        add(MessageCardItem(appStringUtils.getStringById(R.string.search_history)))
        addAll(
            it.take(5)
                .map { item -> item.toListItem { handleAction(SearchEvent.SearchHistoryItemClick(item.text)) } }
        )
        add(ActionItemViewModel(
            appStringUtils.getStringById(R.string.clear_search_history),
            { handleAction(SearchEvent.Cancel.INSTANCE) }, null))
    }

    /**
     * Anything whose type is not STATION lands in the podcast group. Two stations and one podcast
     * give five items: a header, two stations, a header and one podcast. Each item's click goes
     * back through handleAction, so it is tracked.
     */
    private fun buildResultItems(it: List<SearchQueryResult>): List<BaseListItem> {
        val (stations, podcasts) = it.partition { r -> r.type == SearchType.STATION }

        return buildList {
            if (stations.isNotEmpty()) {
                add(MessageCardItem(appStringUtils.getStringById(R.string.stations)))
                addAll(stations
                    .map { station ->
                        station.toListItem { handleAction(
                            SearchEvent.StationResultItemClick(station.id, station.title, station.type)) }
                    })
            }
            if (podcasts.isNotEmpty()) {
                add(MessageCardItem(appStringUtils.getStringById(R.string.podcasts)))
                addAll(podcasts
                    .map { podcast ->
                        podcast.toListItem { handleAction(
                            SearchEvent.PodcastResultItemClick(podcast.id, podcast.title, podcast.type)) }
                    })
            }
        }
    }

    /**
     * A null container, which callers pass when no state exists yet, is ignored; otherwise the
     * state and the event are updated together.
     */
    private fun emitState(container: ScreenStateContainer?) {
        container?.let {
            stateLiveData.value = it
            eventChannel.value = ValueHolder(it)
        }
    }

    private fun clearSearchHistory() {
        // If clearHistory throws, the emit below is skipped and the handler only logs, so the
        // history section stays visible.
        launchWithLog(viewModelScope, ClearHistoryErrorHandler()) {
            clearRecentSearchesUseCase.clearHistory()
            emitState(stateLiveData.value?.withDisplayList(
                stateLiveData.value!!.displayList.withSearchHistory(
                    emptyList()
                )
            ))
        }
    }

    private suspend fun getSearchHistory() {
        launchWithLog(viewModelScope, SearchHistoryErrorHandler()) {
            // Every emission replaces the history section, and an empty one removes it along with
            // its header and clear action.
            getSearchHistoryUseCase.getSuggestions().collect {
                emitState(stateLiveData.value?.withDisplayList(
                    stateLiveData.value!!.displayList.withSearchHistory(
                        if (it.isEmpty()) emptyList() else buildHistoryItems(it)
                    )
                ))
            }
        }
    }

    private suspend fun getRecentStations() {
        // An empty emission keeps the previously shown recent stations instead of clearing them,
        // so a filled section stays until a non-empty list replaces it.
        getRecentStationsUseCase.getHistory().collect {
            val recentStations = buildRecentItems(it)
            emitState(stateLiveData.value?.withDisplayList(
                stateLiveData.value!!.displayList.withRecentStations(
                    if (recentStations.isEmpty()) stateLiveData.value!!.displayList.recentStations else recentStations
                )
            ))
        }
    }

    private suspend fun getLocalStations() {
        // Follows the same rule as recent stations: an empty emission leaves the current nearby
        // section untouched.
        getLocalStationsUseCase.getRecentSearches().collect {
            val localStations = buildNearbyItems(it)
            emitState(stateLiveData.value?.withDisplayList(
                stateLiveData.value!!.displayList.withLocalStations(
                    if (localStations.isEmpty()) stateLiveData.value!!.displayList.localStations else localStations
                )
            ))
        }
    }

    /**
     * Each handler is a context element under the CoroutineExceptionHandler key, so placing it in
     * a coroutine's context makes it receive that coroutine's uncaught exceptions.
     */
    private class RequestErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.log(Log.ERROR, "SearchViewModel Request Error $exception")
        }
    }

    private class ClearHistoryErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.log(Log.ERROR, "clearSearchHistory ${exception.message}")
        }
    }

    private class SearchHistoryErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.log(Log.ERROR, "getSearchHistory ${exception.message}")
        }
    }

    /**
     * This handler is inner rather than nested because it reads stateLiveData and calls emitState
     * of the enclosing view model.
     */
    private inner class SearchTextErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.log(Log.ERROR, "searchTextEntered ${exception.message}")
            emitState(stateLiveData.value?.let { it.copy(
                ScreenState.Initial.INSTANCE, it.displayList, it.searchText,
                false
            ) })
        }
    }
}

// The display list and container are Java classes, so their copies that change one field are
// spelled out here. A list update leaves Idle (which empties the field) for Empty, which shows the
// same lists: the field may hold a query submitted since the reset.
private fun ScreenStateContainer.withDisplayList(displayList: DisplayListItems) =
    copy(if (screenState is ScreenState.Idle) ScreenState.Empty.INSTANCE else screenState, displayList, searchText, hasConnection)

private fun DisplayListItems.withSearchHistory(items: List<BaseListItem>) =
    copy(items, recentStations, localStations, searchResults)

private fun DisplayListItems.withRecentStations(items: List<BaseListItem>) =
    copy(searchHistory, items, localStations, searchResults)

private fun DisplayListItems.withLocalStations(items: List<BaseListItem>) =
    copy(searchHistory, recentStations, items, searchResults)

private fun DisplayListItems.withSearchResults(items: List<BaseListItem>) =
    copy(searchHistory, recentStations, localStations, items)
