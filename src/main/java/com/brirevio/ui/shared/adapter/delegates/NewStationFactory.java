/*
 * Creates station rows for StationItem2 items. The new station layout, inflated with the parent's
 * context, goes into a NewStationViewHolder2. No fields are kept.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.StationItem2;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.NewStationViewHolder2;

public final class NewStationFactory extends AdapterDelegate {
    //region Constructor
    public NewStationFactory() {
        // Empty constructor
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing false defers attaching to the list while keeping the parent's layout params.
        View view = layoutInflater.inflate(R.layout.new_station_item_view, parent, false);
        return new NewStationViewHolder2(view);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Any StationItem2 or subclass of it matches, and null returns false.
        return listItem instanceof StationItem2;
    }
    //endregion
}
