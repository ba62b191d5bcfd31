/*
 * Data-access contract for station entities: a suspending name match, a live Flow of all rows, a
 * clear, and a blocking name lookup.
 */
package com.brirevio.repository.room.dao

import com.brirevio.repository.room.entity.StationEntity
import kotlinx.coroutines.flow.Flow

interface StationDao : BaseDao<StationEntity> {
    suspend fun findMatching(name: String): List<StationEntity>
    fun observeAll(): Flow<List<StationEntity>>
    fun clear()
    fun findByName(name: String): List<StationEntity>
}
