/*
 * Backs a favorites list that the user can drag into a new order, and reports the final station
 * order to the presenter. During a drag, moveItem rotates the shared item list in place and tells
 * the RecyclerView about one move. After the drag, saveOrder reads that same list to build the id
 * sequence. Both methods depend on getItems() returning the live backing list, so saveOrder
 * reflects every earlier move.
 */
package com.brirevio.ui.shared.adapter;

import androidx.lifecycle.LifecycleOwner;

import com.brirevio.ui.settings.ManageFavoritesPresenter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.StationItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ReorderableListAdapter extends ListItemAdapter {
    private final ManageFavoritesPresenter presenter;

    public ReorderableListAdapter(
            ManageFavoritesPresenter manageFavoritesPresenter,
            List<BaseListItem> listItems,
            AdapterDelegateManager adapterDelegateManager,
            LifecycleOwner lifecycleOwner
    ) {
        super(listItems, adapterDelegateManager, lifecycleOwner);
        Intrinsics.checkNotNullParameter(manageFavoritesPresenter, "presenter");
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        Intrinsics.checkNotNullParameter(adapterDelegateManager, "adapterDelegateManager");
        this.presenter = manageFavoritesPresenter;
    }

    // Moves the item step by step so the neighbouring items shift by one position.
    public void moveItem(int fromPosition, int toPosition) {
        // Moving down is done by swapping adjacent pairs. For example, moving from 1 to 4 swaps
        // (1,2), then (2,3), then (3,4). The dragged item ends at 4, and the items that were at 2
        // to 4 each move up one slot.
        if (fromPosition < toPosition) {
            int position = fromPosition;
            while (true) {
                Collections.swap(getItems(), position, position + 1);
                // The last pair to swap starts at toPosition - 1. Stopping here puts the item
                // exactly at toPosition.
                if (position == toPosition + -1) {
                    break;
                }
                position++;
            }
        } else if (fromPosition >= toPosition + 1) {
            int position = fromPosition;
            while (true) {
                Collections.swap(getItems(), position, position - 1);
                if (position == toPosition + 1) {
                    break;
                }
                position--;
            }
        }
        // A single notification with the original endpoints matches the one visual move, even
        // though several swaps were made.
        notifyItemMoved(fromPosition, toPosition);
    }

    // Passes the station ids in their current list order to the presenter.
    public void saveOrder() {
        List<Integer> stationList = new ArrayList<>();
        Iterable collect = getItems();
        Collection destination = new ArrayList();
        for (Object element : collect) {
            // Entries that are not StationItems, such as headers, are skipped. So are StationItems
            // whose id is null. The remaining ids keep their list order.
            StationItem stationItem = element instanceof StationItem ? (StationItem) element : null;
            Integer stationId = stationItem != null ? stationItem.getStationId() : null;
            if (stationId != null) {
                destination.add(stationId);
            }
        }
        for (Object i : destination) {
            stationList.add(((Number) i).intValue());
        }
        // If the list has no station items with ids, the presenter receives an empty list.
        presenter.saveOrder(stationList);
    }
}
