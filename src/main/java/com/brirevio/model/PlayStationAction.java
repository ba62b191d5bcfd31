/*
 * Play action set on a carousel row after createStationItem has built it. invoke calls
 * ListItemCallback.onItemsChanged with the station, the shared id list, the row index, the section
 * title, the section order, false, and the row item itself.
 */
package com.brirevio.model;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.ui.shared.adapter.card.StationCarouselItem;
import com.brirevio.util.ListItemCallback;

import kotlin.Unit;

import java.util.ArrayList;

final class PlayStationAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    PlayStationAction(ListItemCallback callback, StationsPayload.Station station, ArrayList ids, int index, String itemsTitle, int itemsOffset, StationCarouselItem carouselItem) {
        super(0);
        this.callback = callback;
        this.station = station;
        this.ids = ids;
        this.index = index;
        this.itemsTitle = itemsTitle;
        this.itemsOffset = itemsOffset;
        this.carouselItem = carouselItem;
        }

     @Override
     public Object invoke() {
      execute();
      return Unit.INSTANCE;
     }

     public final void execute() {
      // Passing the carousel item lets the callback act on the row that was tapped. For that
      // reason the builder can create this action only once the item exists.
      callback.onItemsChanged(station, ids, index, itemsTitle, itemsOffset, false, carouselItem);
     }

    private final ListItemCallback callback;
    private final StationsPayload.Station station;
    private final ArrayList ids;
    private final int index;
    private final String itemsTitle;

    private final int itemsOffset;

    private final StationCarouselItem carouselItem;
    }
