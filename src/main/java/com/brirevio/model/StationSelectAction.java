/*
 * Tap action for a station row built by playableStationItems. invoke sends the held station to the click
 * callback when one was supplied and otherwise does nothing.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.api.response.StationsPayload;

import kotlin.Unit;

import java.util.ArrayList;

final class StationSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    StationSelectAction(StationsPayload.Station station, int itemIndex, ArrayList ids, ArrayList stationIds, ArrayList items, final kotlin.jvm.functions.Function1<? super StationsPayload.Station, Unit> callback, kotlin.jvm.functions.Function3<? super StationsPayload.Station, ? super Integer, ? super ArrayList<Integer>, Unit> playAction, kotlin.jvm.functions.Function0<Unit> pauseAction, Card card) {
        super(0);
        this.station = station;
        this.itemIndex = itemIndex;
        // ids and stationIds are lists that playableStationItems keeps filling after this action exists,
        // so they hold every row's entry once building ends.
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

        // playableStationItems does not test stationClickAction before building this action, and a null
        // callback makes the tap do nothing.
        if (clickAction != null) {
            clickAction.invoke(station);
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
