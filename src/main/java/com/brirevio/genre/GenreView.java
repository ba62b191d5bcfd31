/*
 * Display side of the genre screen, driven by a presenter: it receives list items and later
 * carousel payloads for those stations, and turns user actions into playback, navigation and
 * tracking calls.
 */
package com.brirevio.genre;

import com.brirevio.base.ConnectionListener;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.api.response.StationCarousel;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import java.util.List;

public interface GenreView extends ConnectionListener {
    void stopPlayback();
    void refreshContent();
    void showContent(List<BaseListItem> contentList);
    void updatePayloads(List<StationCarousel> payloads);
    void hideRefreshing();
    void trackGenre(String genre);
    void setTitle(String title);
    void showStationDetails(StationSourceEvent stationDetailClickedEvent);
}
