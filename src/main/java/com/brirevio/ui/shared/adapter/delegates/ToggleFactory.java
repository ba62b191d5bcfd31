/*
 * Creates toggle rows. Each ToggleItem, or a subclass of it, gets the toggle layout wrapped in a
 * ToggleTextViewHolder.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ToggleItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.ToggleTextViewHolder;

public final class ToggleFactory extends AdapterDelegate {
    //region Constructor
    public ToggleFactory() {
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent supplies layout params only; the view is not attached here.
        View view = layoutInflater.inflate(R.layout.item_toggle, parent, false);
        return new ToggleTextViewHolder(view);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // instanceof returns false for null, so a null item is never claimed, and subclasses of
        // ToggleItem are accepted.
        return listItem instanceof ToggleItem;
    }
    //endregion
}
