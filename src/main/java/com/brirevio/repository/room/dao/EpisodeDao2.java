/*
 * Declares coroutine-style episode reads and writes on RoomEpisodeEntity, on top of the shared
 * methods from BaseDao. Each method takes a Continuation and returns Object, which is how Kotlin
 * suspend functions look from Java.
 */
package com.brirevio.repository.room.dao;

import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EpisodeDao2 extends BaseDao<RoomEpisodeEntity> {

    Object getAllEpisodes(Continuation<? super List<RoomEpisodeEntity>> continuation);

    Object getLatestEpisodes(Continuation<? super List<RoomEpisodeEntity>> continuation);

    Object getEpisodeById(int id, Continuation<? super RoomEpisodeEntity> continuation);

    Object deleteEpisodeById(int id, Continuation<? super Unit> continuation);

    Object updateEpisodePosition(int id, long position, Continuation<? super Unit> continuation);

    Object markEpisodePlayed(int id, Continuation<? super Unit> continuation);
}
