/*
 * Declares how one playback event is stored and how every stored event is read back, on top of
 * BaseDao.
 */
package com.brirevio.repository.room.dao;

import com.brirevio.repository.room.entity.PlaybackEventEntity;

import java.util.List;

/**
 * Data access for NAPSTER_PLAYBACK_EVENT_TABLE.
 */
public interface PlaybackEventDao extends BaseDao<PlaybackEventEntity> {

    void insert(PlaybackEventEntity entity);

    List<PlaybackEventEntity> getAll();
}
