/*
 * Runs a search for the entered text across stations, podcasts and shows, and can also move that
 * text to the top of the search history. The data source's result is then converted into either a
 * SearchError or a list of SearchQueryResult. A c_2 result with no items becomes NoSearchResults,
 * and a b_2 result becomes NetworkError.
 */
package com.brirevio.ui.shared.search.source

import com.brirevio.R
import com.brirevio.api.search.SearchResponse
import com.brirevio.repository.SearchDataSource
import com.brirevio.ui.shared.search.SearchError
import com.brirevio.ui.shared.search.SearchQueryResult
import com.brirevio.ui.shared.search.SearchType
import com.brirevio.util.extensions.intOrZero
import d.b.a

class SearchTextEnteredUseCaseImpl(
    private val searchRepository: SearchDataSource
) : SearchResultSource {

    override suspend fun search(
        query: String,
        removeFromHistory: Boolean
    ): a<SearchError, List<SearchQueryResult>> {

        val result = searchRepository.search(query,"stations,podcasts,shows")

        // The deletion comes after the awaited search and does not depend on its outcome, so the
        // query's older rows leave the history even when the search fails; it is then stored as
        // the newest recent search.
        if (removeFromHistory) {
            searchRepository.deleteSearchHistoryItem(query)
            searchRepository.insertSearchQueryInDatabase(query)
        }

        return when (result) {
            is a.c_2 -> {
                // Only a fully empty item list maps to NoSearchResults. A non-empty list holding
                // only shows passes this check and then filters down to an empty success list.
                if (result.c().isEmpty()) {
                    a.b.a(SearchError.NoSearchResults)
                } else {

                    // Only podcasts and stations are shown; other resource types are dropped
                    val searchQueryResults =
                        result.c().filter { it.resourceType == "podcast" || it.resourceType == "station" }
                            .map {
                                // The id goes through intOrZero, and a missing name or image
                                // becomes an empty string. Podcasts use their category, or an
                                // empty string when it is null, as the subtitle. Stations use the
                                // string forms of genres and markets joined by " | ".
                                SearchQueryResult(
                                    it.id.intOrZero(),
                                    if (it.resourceType == "podcast") SearchType.PODCAST else SearchType.STATION,
                                    it.name ?: "",
                                    if (it.resourceType == "podcast") it.category ?: "" else "${it.genres} | ${it.markets}",
                                    it.image ?: "",
                                    R.drawable.ic_chevron_active
                                )
                            }
                    a.b.b(searchQueryResults)
                }
            }
            else -> {
                a.b.a(SearchError.NetworkError)
            }
        }
    }
}
