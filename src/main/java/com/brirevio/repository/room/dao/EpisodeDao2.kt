/*
 * Declares coroutine-style episode reads and writes on RoomEpisodeEntity, on top of the shared
 * methods from BaseDao. Each method takes a Continuation and returns Object, which is how Kotlin
 * suspend functions look from Java.
 */
package com.brirevio.repository.room.dao

import com.brirevio.repository.room.entity.RoomEpisodeEntity

interface EpisodeDao2 : BaseDao<RoomEpisodeEntity> {
    suspend fun getAllEpisodes(): List<RoomEpisodeEntity>
    suspend fun getLatestEpisodes(): List<RoomEpisodeEntity>
    suspend fun getEpisodeById(id: Int): RoomEpisodeEntity?
    suspend fun deleteEpisodeById(id: Int)
    suspend fun updateEpisodePosition(id: Int, position: Long)
    suspend fun markEpisodePlayed(id: Int)
}
