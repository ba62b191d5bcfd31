/*
 * Play action for rows built by stationItems. invoke calls the play callback with the station, its
 * row index and the shared ids list, and does nothing when no play callback was given.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.api.response.StationsPayload;

import kotlin.Unit;

import java.util.ArrayList;

final class StationPlayQueueAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    StationPlayQueueAction(StationsPayload.Station station, int itemIndex, ArrayList ids, ArrayList stationIds, ArrayList items, kotlin.jvm.functions.Function1<? super StationsPayload.Station, Unit> callback, final kotlin.jvm.functions.Function3<? super StationsPayload.Station, ? super Integer, ? super ArrayList<Integer>, Unit> playAction, kotlin.jvm.functions.Function0<Unit> pauseAction, Card card) {
        super(0);
        this.station = station;
        this.itemIndex = itemIndex;
        this.ids = ids;
        this.stationIds = stationIds;
        this.items = items;
        this.onClick = callback;
        this.onPlay = playAction;
        this.onPause = pauseAction;
        this.card = card;
        }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        if (onPlay != null) {
            // stationItems stores 0 for a missing id in both lists, so itemIndex always lines up
            // with this row's own entry in ids.
            onPlay.invoke(station, itemIndex, ids);
        }
    }

    private final StationsPayload.Station station;
    private final int itemIndex;
    private final ArrayList ids;
    private final ArrayList stationIds;
    private final ArrayList items;

     private final kotlin.jvm.functions.Function1 onClick;
    private final kotlin.jvm.functions.Function3 onPlay;
    private final kotlin.jvm.functions.Function0 onPause;
    private final Card card;
}
