/*
 * Creates the empty favorites row for DialogActionItem items. The home empty favorites layout is
 * inflated with the parent's context and wrapped in a CloseButtonViewHolder. No state is kept.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.DialogActionItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.CloseButtonViewHolder;

public final class HomeEmptyFavoritesFactory extends AdapterDelegate {
    //region Constructor
    public HomeEmptyFavoritesFactory() {
        // Empty constructor
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent is used for context and layout params, not for attachment.
        View view = layoutInflater.inflate(R.layout.home_empty_favorites_item_view, parent, false);
        return new CloseButtonViewHolder(view);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // With instanceof, subclasses of DialogActionItem match, while a null item does not.
        return listItem instanceof DialogActionItem;
    }
    //endregion
}
