/*
 * Listener-aware view contract that receives the selected Integer ids to show.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.ListenerAware;

import java.util.List;

public interface FavoritesView extends ListenerAware {
    void showSelectedIds(List<Integer> list);
}
