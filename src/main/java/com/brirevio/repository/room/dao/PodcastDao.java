/*
 * Contract for episode rows on top of the BaseDao writes. It provides suspending reads of every
 * row, of one row by id, of lists by id or by category, an update keyed by id that takes a string
 * and a long, and deletion by id. Every result arrives through the continuation, so callers use
 * these from coroutines.
 */
package com.brirevio.repository.room.dao;

import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PodcastDao extends BaseDao<RoomEpisodeEntity> {
  Object getAll(Continuation<? super List<RoomEpisodeEntity>> completion);

  Object getProgram(int id, Continuation<? super RoomEpisodeEntity> completion);

  Object getAllPrograms(Continuation<? super List<RoomEpisodeEntity>> completion);

  Object updateProgram(int id, String arrangement, long stationEntity, Continuation<? super Unit> completion);

  Object getAllPrograms2(Continuation<? super List<RoomEpisodeEntity>> completion);

  Object getProgramById(int id, Continuation<? super RoomEpisodeEntity> completion);

  Object getListById(final int id, Continuation<? super List<RoomEpisodeEntity>> completion);

  Object deleteById(int id, Continuation<? super Unit> completion);

  Object getListByCategory(int categoryId, Continuation<? super List<RoomEpisodeEntity>> completion);
}
