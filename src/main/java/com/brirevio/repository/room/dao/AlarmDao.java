/*
 * Contract for the single alarm record in ALARM_TABLE: insert, update and read back the stored
 * alarm. getAlarm is the name some callers use for getCachedItem.
 */
package com.brirevio.repository.room.dao;

import com.brirevio.repository.room.entity.RoomAlarmEntity;

public interface AlarmDao {
    void insert(RoomAlarmEntity item);

    void update(RoomAlarmEntity item);

    RoomAlarmEntity getCachedItem();

    RoomAlarmEntity getAlarm();
}
