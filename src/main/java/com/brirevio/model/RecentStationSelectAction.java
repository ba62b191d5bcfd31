/*
 * Action for a row of the recent section built by localStationItems. On invoke it passes the
 * stored station entity's id to the callback, which that method receives as favoriteAction, and
 * returns Unit.INSTANCE.
 */
package com.brirevio.model;

import com.brirevio.repository.room.entity.StationEntity;

import kotlin.Unit;

import java.util.ArrayList;

final class RecentStationSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    RecentStationSelectAction(StationEntity stationEntity,
                              ArrayList items,
                              final kotlin.jvm.functions.Function1<? super Integer, Unit> callback) {
        super(0);
        this.stationEntity = stationEntity;
        this.items = items;
        this.onSelect = callback;
        }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        onSelect.invoke(stationEntity.getId());
    }

    private final StationEntity stationEntity;
    private final ArrayList items;

    private final kotlin.jvm.functions.Function1<? super Integer, Unit> onSelect;

    }
