/*
 * Declares search-history operations typed on SearchHistoryEntity, alongside BaseDao's methods.
 * observeAll returns a Flow for callers to collect, while the delete operations
 * take a Continuation in suspend form.
 */
package com.brirevio.repository.room.dao

import com.brirevio.repository.room.entity.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow

interface SearchHistoryDao : BaseDao<SearchHistoryEntity> {
    fun observeAll(): Flow<List<SearchHistoryEntity>>
    suspend fun deleteAll()
    suspend fun deleteByText(searchText: String): Int
}
