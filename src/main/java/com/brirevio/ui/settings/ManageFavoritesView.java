/*
 * View contract for favorites management: content, empty view, placeholder, an error code, or a
 * removal confirmation by station id.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.ConnectionListener;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import java.util.List;

public interface ManageFavoritesView extends ConnectionListener {
  void showContent(List<BaseListItem> content);

  void showEmptyView();

  void showError(int code);

  void showEmptyPlaceholder();

  void onFavoriteRemoved(int stationId);
}
