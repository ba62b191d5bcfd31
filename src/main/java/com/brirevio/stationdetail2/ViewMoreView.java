/*
 * Item-list view that also reports which station and playlist it shows.
 */
package com.brirevio.stationdetail2;

import com.brirevio.base.ConnectionListener;
import com.brirevio.ui.shared.ItemListView;

public interface ViewMoreView extends ConnectionListener, ItemListView {

  int getPlaylistId();

  int getStationId2();

}
