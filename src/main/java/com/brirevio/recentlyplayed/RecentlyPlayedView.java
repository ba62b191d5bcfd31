/*
 * View contract for recently played lists; isExclusive decides which track source is used.
 */
package com.brirevio.recentlyplayed;

import com.brirevio.base.ConnectionListener;
import com.brirevio.ui.shared.ItemListView;

public interface RecentlyPlayedView extends ConnectionListener, ItemListView {

  boolean isExclusive();

  int getStationId();

  String getTimezone();

  void loadAd();
}
