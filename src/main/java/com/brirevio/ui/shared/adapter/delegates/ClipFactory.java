/*
 * Creates clip rows. An item whose class is exactly ClipItem2 gets the clip layout wrapped in a
 * ClipViewHolder, the holder that binds every clip item. The factory keeps no state.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ClipItem2;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.ClipViewHolder;

public final class ClipFactory extends AdapterDelegate {
    //region Constructor
    public ClipFactory() {
        // Empty constructor
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent's context and layout params but left unattached for the list to
        // add.
        View view = layoutInflater.inflate(R.layout.clip_view, parent, false);
        return new ClipViewHolder(view);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Subclasses of ClipItem2 do not match, and a null item throws NullPointerException from
        // getClass.
        return listItem.getClass().equals(ClipItem2.class);
    }
    //endregion
}
