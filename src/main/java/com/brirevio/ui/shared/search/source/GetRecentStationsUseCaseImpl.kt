/*
 * Turns the search data source's stored history into RecentStationItem lists for the UI. Each
 * emission of the source flow is remapped, so the returned flow updates whenever the history
 * changes.
 */
package com.brirevio.ui.shared.search.source

import com.brirevio.R
import com.brirevio.repository.SearchDataSource
import com.brirevio.repository.room.entity.StationEntity
import com.brirevio.ui.shared.search.RecentStationItem
import com.brirevio.util.StationFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetRecentStationsUseCaseImpl(
    private val searchRepository: SearchDataSource
) : SearchHistorySource {

    override suspend fun getHistory() : Flow<List<RecentStationItem>> {

        return searchRepository.getSearchHistory()
            .map { it.mapToRecentSearches() }
    }

    private fun List<StationEntity>.mapToRecentSearches() : List<RecentStationItem> {
        // Entities rejected by StationFilter.isSavedItem are dropped. The rest keep their order,
        // are copied field by field, and all share the same chevron icon.
        return this.filter { StationFilter.INSTANCE.isSavedItem(it) }
            .map {
                RecentStationItem(
                    it.id,
                    it.name ,
                    it.category ,
                    it.imageUrl,
                    R.drawable.ic_chevron_active,
                    it.streamType
                )
            }
    }
}
