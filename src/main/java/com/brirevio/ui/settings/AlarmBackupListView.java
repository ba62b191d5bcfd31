/*
 * The notification-settings screen as its presenter sees it: the list is reset to the given items
 * or extended by the favorites' rows, and signing in is offered through the selection callback.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.ConnectionListener;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AlarmBackupListView extends ConnectionListener {
    void setItems(ArrayList<BaseListItem> list);

    void showFavorites(ArrayList<BaseListItem> favoritesItems);

    Function0<Unit> getSelectionCallback(boolean signedIn);
}
