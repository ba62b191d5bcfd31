/*
 * Creates grid rows that show an ItemGroup. The one-by-three grid layout is inflated with the
 * parent's context and wrapped in an ImageBoxesViewHolder.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ItemGroup;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.ImageBoxesViewHolder;

public final class GridOneByThreeFactory extends AdapterDelegate {
    //region Constructor
    public GridOneByThreeFactory() {
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing false inflates without attaching, because the list attaches views itself.
        View view = layoutInflater.inflate(R.layout.grid_item_view_one_by_three, parent, false);
        return new ImageBoxesViewHolder(view);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // With instanceof, subclasses of ItemGroup also get this grid row, while a null item does
        // not match.
        return listItem instanceof ItemGroup;
    }
    //endregion
}
