/*
 * Contract for episode rows on top of the BaseDao writes. It provides suspending reads of every
 * row, of one row by id, of lists by id or by category, an update keyed by id that takes a string
 * and a long, and deletion by id. Every result arrives through the continuation, so callers use
 * these from coroutines.
 */
package com.brirevio.repository.room.dao

import com.brirevio.repository.room.entity.RoomEpisodeEntity

interface EpisodeDao : BaseDao<RoomEpisodeEntity> {
    suspend fun getAll(): List<RoomEpisodeEntity>
    suspend fun getProgram(id: Int): RoomEpisodeEntity?
    suspend fun getAllPrograms(): List<RoomEpisodeEntity>
    suspend fun updateProgram(id: Int, arrangement: String, stationEntity: Long)
    suspend fun getAllPrograms2(): List<RoomEpisodeEntity>
    suspend fun getProgramById(id: Int): RoomEpisodeEntity?
    suspend fun getListById(id: Int): List<RoomEpisodeEntity>
    suspend fun deleteById(id: Int)
    suspend fun getListByCategory(categoryId: Int): List<RoomEpisodeEntity>
}
