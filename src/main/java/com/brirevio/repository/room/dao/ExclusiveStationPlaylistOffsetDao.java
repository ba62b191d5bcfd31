/*
 * Declares lookup, save and delete of a playlist offset record identified by udid and station id
 * on top of BaseDao, plus a constant INSTANCE that refers to a memberless nested Holder singleton.
 */
package com.brirevio.repository.room.dao;

import com.brirevio.repository.room.entity.RoomExclusiveStationUserPlaylistOffsetEntity;

public interface ExclusiveStationPlaylistOffsetDao extends BaseDao<RoomExclusiveStationUserPlaylistOffsetEntity> {

    RoomExclusiveStationUserPlaylistOffsetEntity getOffsetEntity(String udid, String stationId);

    void saveOffset(RoomExclusiveStationUserPlaylistOffsetEntity offset);

    void deleteOffsetEntity(RoomExclusiveStationUserPlaylistOffsetEntity offset);

    Holder INSTANCE = ExclusiveStationPlaylistOffsetDao.Holder.INSTANCE;

    // Singleton holder without members.
    final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
