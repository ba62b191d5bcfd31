/*
 * Row action for a recent station on the home screen. On invoke it passes the stored
 * StationEntity's id to the recent-click callback supplied by recentItems and returns Unit.INSTANCE.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.repository.room.entity.StationEntity;

import kotlin.Unit;

final class RecentSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    RecentSelectAction(StationEntity stationEntity, kotlin.jvm.functions.Function1<? super Integer, Unit> callback, Card card) {
        super(0);
        this.stationEntity = stationEntity;
        this.onSelect = callback;
        this.card = card;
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

    private final kotlin.jvm.functions.Function1<? super Integer, Unit> onSelect;

    private final  Card card;
}
