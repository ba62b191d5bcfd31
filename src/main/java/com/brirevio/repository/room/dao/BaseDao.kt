/*
 * Generic write contract for one entity type: blocking single and batch insert, update and delete,
 * plus a suspending upsert.
 */
package com.brirevio.repository.room.dao

interface BaseDao<T> {
    fun insert(item: T)
    fun insertAll(items: List<@JvmSuppressWildcards T>)
    fun update(item: T)
    fun delete(item: T)
    suspend fun upsert(item: T)
}
