/*
 * Creates an empty-state row. An item whose class is exactly EmptyItem gets the manage empty
 * favorites layout inside an EmptyViewHolder.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.EmptyItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.EmptyViewHolder;

public final class ManageEmptyFavoritesFactory extends AdapterDelegate {
    //region Constructor
    public ManageEmptyFavoritesFactory() {
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated unattached, and the list adds it later.
        View view = layoutInflater.inflate(R.layout.manage_empty_favorites, parent, false);
        return new EmptyViewHolder(view);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Exact class comparison, so subclasses of EmptyItem are not matched, and a null item
        // throws NullPointerException.
        return listItem.getClass().equals(EmptyItem.class);
    }
    //endregion
}
