/*
 * Creates title rows. An item whose class is exactly MessageCardItem gets the title layout wrapped
 * in a SegmentViewHolder.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.MessageCardItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.SegmentViewHolder;

public final class TitleFactory extends AdapterDelegate {
    //region Constructor
    public TitleFactory() {
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Not attached to the parent here; the list adds the view.
        View view = layoutInflater.inflate(R.layout.item_title, parent, false);
        return new SegmentViewHolder(view);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Exact class check: subclasses of MessageCardItem are not claimed, and a null item throws
        // NullPointerException rather than returning false.
        return listItem.getClass().equals(MessageCardItem.class);
    }
    //endregion
}
