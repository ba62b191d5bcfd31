/*
 * Play action for a station row built by playableStationItems. invoke calls the play callback with the
 * station, its row index and the shared ids list, and skips the call when no play callback was
 * supplied.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.api.response.StationsPayload;

import kotlin.Unit;

import java.util.ArrayList;

final class StationQueueAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    StationQueueAction(StationsPayload.Station station, int itemIndex, ArrayList ids, ArrayList stationIds, ArrayList items, kotlin.jvm.functions.Function1<? super StationsPayload.Station, Unit> callback, final kotlin.jvm.functions.Function3<? super StationsPayload.Station, ? super Integer, ? super ArrayList<Integer>, Unit> playAction, kotlin.jvm.functions.Function0<Unit> pauseAction, Card card) {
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
            // Because ids holds 0 for stations without an id, itemIndex points at this row's own
            // entry. With ids [7, 0, 9], the third row plays with index 2 and the list [7, 0, 9].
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
