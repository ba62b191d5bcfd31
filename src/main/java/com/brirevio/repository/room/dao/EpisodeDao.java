/*
 * Contract for per-clip progress rows keyed by clip id. It offers suspending update, lookup,
 * insert-if-absent and delete, plus a Flow that follows one clip's row.
 */
package com.brirevio.repository.room.dao;

import com.brirevio.repository.room.entity.RoomClipProgressEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface EpisodeDao extends BaseDao<RoomClipProgressEntity> {
  /**
   * The implementation writes seconds into the playProgress column only.
   */
  Object updateProgress(int clipId, int seconds, Continuation<? super Unit> completion);

  Object getClip(int clipId, Continuation<? super RoomClipProgressEntity> completion);

  Object insertIgnore(RoomClipProgressEntity entity, Continuation<? super Unit> completion);

  Flow<RoomClipProgressEntity> observeClip(int clipId);

  Object deleteClip(int clipId, Continuation<? super Unit> completion);
}
