/*
 * Declares channel operations typed on SearchHistoryEntity, alongside BaseDao's methods.
 * observeAllChannels returns a Flow for callers to collect, while the delete and count operations
 * take a Continuation in suspend form.
 */
package com.brirevio.repository.room.dao;

import com.brirevio.repository.room.entity.SearchHistoryEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ChannelDao extends BaseDao<SearchHistoryEntity> {

    Flow<List<SearchHistoryEntity>> observeAllChannels();

    Object deleteAllChannels(Continuation<? super Unit> continuation);

    Object countChannelsByName(String channelName, Continuation<? super Integer> continuation);
}
