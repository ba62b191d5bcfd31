/*
 * Action for a row of the local section built by localStationItems. On invoke it passes the
 * station's id to the callback, or -1 when the station has none, and returns Unit.INSTANCE.
 */
package com.brirevio.model;

import com.brirevio.api.response.StationsPayload;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

final class LocalStationSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    LocalStationSelectAction(StationsPayload.Station station, Ref.BooleanRef localFlag, ArrayList list, final kotlin.jvm.functions.Function1<? super Integer, Unit> callback) {
        super(0);
        this.station = station;
        // The same object whose b field localStationItems sets once any local row is appended.
        this.localFlag = localFlag;
        this.list = list;
        this.onSelect = callback;
        }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        Integer stationId = station.getStationId();
        onSelect.invoke(stationId != null ? stationId.intValue() : -1);
    }

    private final StationsPayload.Station station;
    private final Ref.BooleanRef localFlag;
    private final ArrayList list;

     private final kotlin.jvm.functions.Function1<? super Integer, Unit> onSelect;

    }
