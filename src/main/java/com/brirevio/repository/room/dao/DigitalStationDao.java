/*
 * Contract for station skip records: the BaseDao writes plus a query that returns, as an RxJava
 * Single, one station's records whose skip time comes after a given millisecond time.
 */
package com.brirevio.repository.room.dao;

import com.brirevio.repository.room.entity.RoomExclusiveStationSkipEntity;

import io.reactivex.Single;

import java.util.List;

public interface DigitalStationDao extends BaseDao<RoomExclusiveStationSkipEntity> {
  // Kotlin companion object instance
  Companion COMPANION = Companion.INSTANCE;

  Single<List<RoomExclusiveStationSkipEntity>> getSkippableStations(final int stationId,
      final long currentTimeMs);

  /**
   * Empty holder that exists only as the COMPANION instance.
   */
  public static final class Companion {
    static final Companion INSTANCE = new Companion();

    private Companion() {
    }
  }
}
