/*
 * Turns the DAO's single cached alarm into a list holding zero or one entry and emits it as a
 * Single, so callers can treat "no alarm" as an empty list. The mapper keeps no state, so the
 * shared INSTANCE serves every call.
 */
package com.brirevio.ui.settings;

import com.brirevio.repository.room.dao.AlarmDao;
import com.brirevio.repository.room.entity.RoomAlarmEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

final class AlarmsMapper implements Function<AlarmDao, SingleSource<? extends List<RoomAlarmEntity>>> {
  public static final AlarmsMapper INSTANCE = new AlarmsMapper();

  @Override
  public final SingleSource<? extends List<RoomAlarmEntity>> apply(AlarmDao alarmDao) {
    List<RoomAlarmEntity> alarms = new ArrayList<>();
    RoomAlarmEntity alarm = alarmDao.getCachedItem();
    if (alarm != null) {
      alarms.add(alarm);
    }

    return Single.just(alarms);
  }

  AlarmsMapper() {
  }
}
