/*
 * What a station row built by HomeFeedBuilder does when it is tapped: open the station, play it
 * (alone or with the ids of its section), pause, remove it from the favorites, and whether it is a
 * favorite. The home page's view model answers these.
 */
package com.brirevio.util;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.ui.shared.adapter.card.StationCarouselItem;

import java.util.ArrayList;

public interface ListItemCallback {
    void onItemRemoved(StationsPayload.Station station, String page, int sectionOrder);

    void onItemAdded(StationsPayload.Station station, String page, String sectionOrder, int index, ArrayList<Integer> ids);

    void onClear();

    void onItemUpdated(StationsPayload.Station station, String sectionTitle, int sectionOrder);

    void onItemsChanged(StationsPayload.Station station, ArrayList<Integer> ids, int index, String sectionTitle,
                        int sectionOrder, boolean openDetails, StationCarouselItem item);

    boolean isItemSelected(int stationId);
}
