/*
 * Declares lookups and deletion of PodcastEntity records by int id. Each exists in a blocking form
 * or in a form that takes a Kotlin Continuation and returns Object, which is how a suspend
 * function looks from Java.
 */
package com.brirevio.repository.room.dao

import com.brirevio.repository.room.entity.PodcastEntity

/**
 * Data access for records with blocking and suspending variants.
 */
interface PodcastDao : BaseDao<PodcastEntity> {
    fun getById(id: Int): PodcastEntity?
    suspend fun loadById(id: Int): PodcastEntity?
    suspend fun loadAll(): List<PodcastEntity>
    suspend fun deleteById(id: Int)
    fun getAll(): List<PodcastEntity>
}
