/*
 * Presenter-facing view contract that receives the full item list to display.
 */
package com.brirevio.ui.shared;

import com.brirevio.base.PresenterView;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import java.util.List;

public interface GeneralDetailsView extends PresenterView {
   void showItems(List<BaseListItem> itemList);
}
