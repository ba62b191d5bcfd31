/*
 * Contract for a player view that reacts to being shown, to progress updates and to a selected
 * station.
 */
package com.brirevio.ui.player.fragment;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.base.ListenerAware;

public interface PlayerView extends ListenerAware {
  void onPlayerShown();

  /** Loads the station with this id, keeps it as a recent station and shows it on the view. */
  void addToRecentStations(int stationId);

  void onProgressChanged(int progress);

  void onTrackSelected(StationsPayload.Station station);
}
