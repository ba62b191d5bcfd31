/*
 * Generic write contract for one entity type: blocking single and batch insert, update and delete,
 * plus a suspending upsert.
 */
package com.brirevio.repository.room.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BaseDao<T> {
  void insert(final T item);

  void insertAll(List<T> items);

  void update(final T item);

  void delete(final T item);

  Object upsert(T item, Continuation<? super Unit> completion);
}
