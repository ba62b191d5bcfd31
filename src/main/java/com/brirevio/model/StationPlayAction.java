/*
 * Sends a tap on a carousel station to ListItemCallback.onItemUpdated with the station, section
 * title and section order captured when createStationItem built the row.
 */
package com.brirevio.model;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.util.ListItemCallback;

import kotlin.Unit;

final class StationPlayAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    StationPlayAction(ListItemCallback callback, StationsPayload.Station station, String itemsTitle, int itemsOffset) {
        super(0);
        this.callback = callback;
        this.station = station;
        this.itemsTitle = itemsTitle;
        // itemsOffset receives the section order from createStationItem, not a position within the
        // list.
        this.itemsOffset = itemsOffset;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        callback.onItemUpdated(station, itemsTitle, itemsOffset);
    }

    private final ListItemCallback callback;
    private final StationsPayload.Station station;

    private final String itemsTitle;
    private final int itemsOffset;
}
