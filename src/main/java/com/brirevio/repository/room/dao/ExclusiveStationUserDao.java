/*
 * Contract for user setting rows, looked up by a string key and saved whole, on top of the BaseDao
 * writes. Both methods have plain synchronous signatures, and the Companion holds no members.
 */
package com.brirevio.repository.room.dao;

import com.brirevio.repository.room.entity.RoomExclusiveStationUserEntity;

public interface ExclusiveStationUserDao extends BaseDao<RoomExclusiveStationUserEntity> {
  // Kotlin companion object instance
  Companion COMPANION = Companion.INSTANCE;

  RoomExclusiveStationUserEntity getUserEntity(final String key);

  void saveSetting(RoomExclusiveStationUserEntity setting);

  public static final class Companion {
    static final Companion INSTANCE = new Companion();

    private Companion() {
    }
  }
}
