/*
 * View contract for a genre screen: either a no-network state or a titled list of items.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.ConnectionListener;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import java.util.List;

public interface GenreListView extends ConnectionListener {
  void showNoNetwork();

  void showGenreItems(List<BaseListItem> items, String genreName);
}
