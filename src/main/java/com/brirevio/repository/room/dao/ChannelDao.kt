/*
 * Declares channel operations typed on SearchHistoryEntity, alongside BaseDao's methods.
 * observeAllChannels returns a Flow for callers to collect, while the delete and count operations
 * take a Continuation in suspend form.
 */
package com.brirevio.repository.room.dao

import com.brirevio.repository.room.entity.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow

interface ChannelDao : BaseDao<SearchHistoryEntity> {
    fun observeAllChannels(): Flow<List<SearchHistoryEntity>>
    suspend fun deleteAllChannels()
    suspend fun countChannelsByName(channelName: String): Int
}
