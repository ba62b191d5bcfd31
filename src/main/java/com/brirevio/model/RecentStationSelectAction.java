/*
 * Action for a row of the recent section built by localStationItems. On invoke it passes the
 * stored station entity's id to the callback, which that method receives as favoriteAction, and
 * returns c0.a.
 */
package com.brirevio.model;

import com.brirevio.repository.room.entity.StationEntity;

import j.c0;

import java.util.ArrayList;

final class RecentStationSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    RecentStationSelectAction(StationEntity stationEntity,
                              ArrayList items,
                              final kotlin.jvm.functions.Function1<? super Integer, c0> callback) {
        super(0);
        this.stationEntity = stationEntity;
        this.items = items;
        this.onSelect = callback;
        }

    @Override
    public Object invoke() {
        execute();
        return c0.a;
    }

    public final void execute() {
        onSelect.invoke(stationEntity.getId());
    }

    private final StationEntity stationEntity;
    private final ArrayList items;

    private final kotlin.jvm.functions.Function1<? super Integer, c0> onSelect;

    }
