/*
 * Declares reads of schedule rows by station, by station and show id, or by show index and
 * station, plus deletion of all rows for one station.
 */
package com.brirevio.repository.room.dao;

import com.brirevio.repository.room.entity.ScheduleEntity;

import java.util.List;

public interface InteractiveScheduleDao extends BaseDao<ScheduleEntity> {

    List<ScheduleEntity> getSchedulesByStation(long stationId);

    List<ScheduleEntity> getSchedulesByStationAndShow(long stationId, int showId);

    ScheduleEntity findByShowIndexAndStation(long stationId, int showIndex);

    void deleteByStation(long stationId);
}
