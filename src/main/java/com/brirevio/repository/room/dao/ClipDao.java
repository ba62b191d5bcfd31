/*
 * Data-access contract for station entities: a suspending name match, a live Flow of all rows, a
 * clear, and a blocking name lookup.
 */
package com.brirevio.repository.room.dao;

import com.brirevio.repository.room.entity.StationEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ClipDao extends BaseDao< StationEntity> {
  Object findMatching(String name, Continuation<? super List<StationEntity>> continuation);

  Flow<List<StationEntity>> observeAll();

  void clear();

  List<StationEntity> findByName(String name);
}
