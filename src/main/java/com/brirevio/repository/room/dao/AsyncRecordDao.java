/*
 * Declares lookups and deletion of PodcastEntity records by int id. Each exists in a blocking form
 * or in a form that takes a Kotlin Continuation and returns Object, which is how a suspend
 * function looks from Java.
 */
package com.brirevio.repository.room.dao;

import com.brirevio.repository.room.entity.PodcastEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for records with blocking and suspending variants.
 */
public interface AsyncRecordDao extends BaseDao<PodcastEntity> {
    PodcastEntity getById(int id);

    Object loadById(int id, Continuation<? super PodcastEntity> continuation);

    Object loadAll(Continuation<? super List<PodcastEntity>> continuation);

    Object deleteById(int id, Continuation<? super Unit> continuation);

    List<PodcastEntity> getAll();

}
