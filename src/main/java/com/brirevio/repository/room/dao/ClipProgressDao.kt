/*
 * Contract for per-clip progress rows keyed by clip id. It offers suspending update, lookup,
 * insert-if-absent and delete, plus a Flow that follows one clip's row.
 */
package com.brirevio.repository.room.dao

import com.brirevio.repository.room.entity.RoomClipProgressEntity
import kotlinx.coroutines.flow.Flow

interface ClipProgressDao : BaseDao<RoomClipProgressEntity> {
    /**
     * The implementation writes seconds into the playProgress column only.
     */
    suspend fun updateProgress(clipId: Int, seconds: Int)
    suspend fun getClip(clipId: Int): RoomClipProgressEntity?
    suspend fun insertIgnore(entity: RoomClipProgressEntity)
    fun observeClip(clipId: Int): Flow<RoomClipProgressEntity?>
    suspend fun deleteClip(clipId: Int)
}
