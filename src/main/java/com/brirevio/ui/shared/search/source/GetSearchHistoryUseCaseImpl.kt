/*
 * Maps the data source's recent-search entities to SearchSuggestion values, re-mapping on every
 * emission of the source flow.
 */
package com.brirevio.ui.shared.search.source

import com.brirevio.repository.SearchDataSource
import com.brirevio.repository.room.entity.SearchHistoryEntity
import com.brirevio.ui.shared.search.SearchSuggestion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetSearchHistoryUseCaseImpl(
    private val searchRepository: SearchDataSource
) : SearchSuggestionSource {

    override suspend fun getSuggestions() : Flow<List<SearchSuggestion>> {
        return searchRepository.getRecentSearches().map { it.mapToSuggestions() }
    }

    private fun List<SearchHistoryEntity>.mapToSuggestions(): List<SearchSuggestion> {
        // Makes one suggestion per entity, in the same order, carrying only its id and search
        // text, so an empty history yields an empty list.
        return map { SearchSuggestion(it.id, it.searchText) }
    }
}
