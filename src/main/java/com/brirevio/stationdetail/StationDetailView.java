/*
 * Callbacks the station-detail presenter drives on its screen: title, refresh spinner, playback,
 * list items, per-station updates, navigation and ads, plus connection events from
 * ConnectionListener.
 */
package com.brirevio.stationdetail;

import com.brirevio.base.ConnectionListener;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.api.response.StationCarousel;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import java.util.ArrayList;
import java.util.List;

public interface StationDetailView extends ConnectionListener {

    /**
     * The fragment returns -1 when it has no arguments.
     */
    int getStationId();

    void setTitle(String title);

    void stopPlayback();

    void hideRefresh();

    void reloadStations();

    void showStations(List<StationCarousel> stations);

    void openStationDetail(StationSourceEvent stationDetailClickedEvent);

    void setItems(ArrayList<BaseListItem> itemList);

    void showAd(String domTown);
}
