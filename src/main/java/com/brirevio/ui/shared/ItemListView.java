/*
 * Contract for a connection-aware view that is handed the full list of items to display.
 */
package com.brirevio.ui.shared;

import com.brirevio.base.ConnectionListener;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import java.util.List;

public interface ItemListView extends ConnectionListener {
	void showItems(List<BaseListItem> items);
}
