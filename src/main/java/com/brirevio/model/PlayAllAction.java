/*
 * invoke calls ListItemCallback.onItemRemoved with the station, the current page name and the
 * section order that createStationItem captured, then returns Unit.INSTANCE. itemsTitle holds the page name
 * from PageNavigator, not the section title.
 */
package com.brirevio.model;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.util.ListItemCallback;

import kotlin.Unit;

final class PlayAllAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    PlayAllAction(ListItemCallback callback, StationsPayload.Station station, String itemsTitle, int itemsOffset) {
        super(0);
        this.callback = callback;
        this.station = station;
        this.itemsTitle = itemsTitle;
        this.itemsOffset = itemsOffset;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

     public final void execute() {
        callback.onItemRemoved(station, itemsTitle, itemsOffset);
     }

     private final ListItemCallback callback;
     private final StationsPayload.Station station;
     private final String itemsTitle;

     private final int itemsOffset;
}
