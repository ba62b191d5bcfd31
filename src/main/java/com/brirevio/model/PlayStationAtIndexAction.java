/*
 * Action built by createStationItem that calls ListItemCallback.onItemAdded with the station, the
 * current page name, the section order as text, the row index and the shared id list.
 */
package com.brirevio.model;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.util.ListItemCallback;

import kotlin.Unit;

import java.util.ArrayList;

final class PlayStationAtIndexAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    PlayStationAtIndexAction(ListItemCallback callback,
                             StationsPayload.Station station,
                             String itemsTitle,
                             int itemsOffset,
                             int itemsIndex,
                             ArrayList ids) {
        super(0);
        this.callback = callback;
        this.station = station;
        this.itemsTitle = itemsTitle;
        this.itemsOffset = itemsOffset;
        this.itemsIndex = itemsIndex;
        this.ids = ids;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

     public final void execute() {
      // itemsOffset is sent through String.valueOf, so a section order of 3 reaches onItemAdded as
      // "3". ids is the list createStationItem keeps appending to.
      callback.onItemAdded(station, itemsTitle, String.valueOf(itemsOffset), itemsIndex, ids);
    }

     private final ListItemCallback callback;
     private final StationsPayload.Station station;

     private final String itemsTitle;
     private final int itemsOffset;

     private final int itemsIndex;
     private final ArrayList ids;
}
