package com.brirevio.ui.settings;

import com.brirevio.base.ConnectionListener;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import java.util.List;

/**
 * View side of a list screen: it receives items together with a title, and reports which position
 * it shows.
 */
public interface GeneralListView extends ConnectionListener {

    void showItems(List<BaseListItem> items, String marketName);

    int getPosition();

}
