/*
 * Runs searches against the remote search service and reads or writes local search history through
 * two DAOs. search goes straight to the network, while the two history getters return DAO flows
 * that emit again as the stored rows change. insertSearchQueryInDatabase does its DAO work on
 * Dispatchers.IO: it calls deleteSearchQuery first, then inserts a row stamped with the current
 * time.
 */
package com.brirevio.repository

import com.brirevio.api.search.SearchResponse
import com.brirevio.api.search.SearchRetrofitService
import com.brirevio.repository.room.dao.SearchHistoryDao
import com.brirevio.repository.room.dao.StationDao
import com.brirevio.repository.room.entity.SearchHistoryEntity
import com.brirevio.repository.room.entity.StationEntity
import com.brirevio.util.extensions.toUrlEncoded
import d.b.a
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import java.util.Calendar

class SearchRepositoryImpl(
    private val searchRetrofitService: SearchRetrofitService,
    private val searchHistoryDao: SearchHistoryDao,
    private val stationDao: StationDao
) : SearchDataSource {

    /**
     * Only type is URL-encoded; q is passed as given, and at most 30 results are asked for.
     */
    override suspend fun search(
        q: String,
        type: String,
    ): a<SearchError, SearchResponse> =
        searchRetrofitService.fetchSearch(
            searchQuery = q,
            filter = type.toUrlEncoded(),
            size = 30
        ).fold({ a.b.a(SearchError.instance) }, { a.b.b(it) })

    override suspend fun getRecentSearches(): Flow<List<SearchHistoryEntity>> =
        searchHistoryDao.observeAll()

    override suspend fun getSearchHistory(): Flow<List<StationEntity>> = stationDao.observeAll()

    override suspend fun deleteSearchHistoryItem(searchText: String) {
        // The DAO's by-name statement deletes every history row with this text.
        searchHistoryDao.deleteByText(searchText)
    }

    override suspend fun insertSearchQueryInDatabase(item: String) {
        withContext(Dispatchers.IO) {
            deleteSearchQuery(item)
            // Calendar.getInstance().timeInMillis is epoch milliseconds, so later inserts get
            // larger timestamps.
            val timestamp = Calendar.getInstance().timeInMillis
            searchHistoryDao.insert(SearchHistoryEntity(0, item, timestamp))
        }
    }

    suspend fun deleteSearchQuery(query: String): Int =
        searchHistoryDao.deleteByText(query)

}
