/*
 * Saves one alarm as the single stored row. When a cached alarm exists, its id is copied onto the
 * given alarm and the row is updated; otherwise the alarm is inserted. The same object, now
 * changed, is emitted.
 */
package com.brirevio.ui.settings;

import com.brirevio.repository.room.dao.AlarmDao;
import com.brirevio.repository.room.entity.RoomAlarmEntity;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

final class AlarmSaveMapper implements Function<AlarmDao, SingleSource<? extends RoomAlarmEntity>> {
  final RoomAlarmEntity alarm;

  @Override
  public final SingleSource<? extends RoomAlarmEntity> apply(AlarmDao alarmDao) {
    RoomAlarmEntity alarmDb = alarmDao.getCachedItem();
    if (alarmDb != null) {
      // Copying the id makes update target the existing row instead of adding another one.
      this.alarm.setId(alarmDb.getId());
      alarmDao.update(this.alarm);
    } else {
      alarmDao.insert(this.alarm);
    }

    return Single.just(this.alarm);
  }

  AlarmSaveMapper(RoomAlarmEntity alarm) {
    this.alarm = alarm;
  }
}
