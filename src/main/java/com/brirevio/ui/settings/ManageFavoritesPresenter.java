/*
 * Presenter contract for loading favorite stations, saving a reordered list of ids, and removing
 * one station.
 */
package com.brirevio.ui.settings;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.base.ListenerAware;

import java.util.List;

public interface ManageFavoritesPresenter extends ListenerAware {
  void loadFavorites();
  void saveOrder(List<Integer> items);
  void removeFavorite(StationsPayload.Station station);
}
