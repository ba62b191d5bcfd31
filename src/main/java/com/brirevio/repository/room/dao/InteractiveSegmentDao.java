/*
 * Declares reading segments by station and show id, and deleting every segment of a station.
 */
package com.brirevio.repository.room.dao;

import com.brirevio.repository.room.entity.SegmentEntity;

import java.util.List;

public interface InteractiveSegmentDao extends BaseDao<SegmentEntity> {

    List<SegmentEntity> getShowsByStationAndShow(long stationId, int showId);

    void deleteByStation(long stationId);
}
