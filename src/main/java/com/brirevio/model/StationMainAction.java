/*
 * Tap action for rows built by stationItems. invoke sends the station to the click callback if one
 * was supplied; unlike StationSelectAction it stores no row index.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.api.response.StationsPayload;

import kotlin.Unit;

import java.util.ArrayList;

final class StationMainAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    StationMainAction(StationsPayload.Station station, ArrayList ids, ArrayList stationIds, ArrayList items, kotlin.jvm.functions.Function1<? super StationsPayload.Station, Unit> callback, kotlin.jvm.functions.Function3<? super StationsPayload.Station, ? super Integer, ? super ArrayList<Integer>, Unit> playAction, kotlin.jvm.functions.Function0<Unit> pauseAction, Card card) {
        super(0);
        this.station = station;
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
        kotlin.jvm.functions.Function1 clickAction = onClick;

        // stationItems does not rule out a null callback, and a null callback turns the tap into
        // nothing.
        if (clickAction != null) {
            clickAction.invoke(station);
        }

    }

    private final StationsPayload.Station station;
    private final ArrayList ids;
    private final ArrayList stationIds;
    private final ArrayList items;

     private final kotlin.jvm.functions.Function1 onClick;
    private final kotlin.jvm.functions.Function3 onPlay;
    private final kotlin.jvm.functions.Function0 onPause;
    private final Card card;
}
