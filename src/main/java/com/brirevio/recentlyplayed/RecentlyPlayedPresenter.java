/*
 * Contract that loads recently played items for a station and timezone.
 */
package com.brirevio.recentlyplayed;

import com.brirevio.base.ListenerAware;

public interface RecentlyPlayedPresenter extends ListenerAware {

  void loadRecentlyPlayed(int stationId, String timezone);
}
