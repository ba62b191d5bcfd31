/*
 * A row of image boxes three to a line (grid_item_view_one_by_three): the ItemGroup's images drawn
 * by an ImageBoxAdapter.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.ImageBoxAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ItemGroup;

public final class ImageBoxesViewHolder extends BaseViewHolder {

    public ImageBoxesViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem item) {
        // Any other item type returns early, so the grid keeps whatever layout manager and adapter
        // an earlier bind gave it.
        if (!(item instanceof ItemGroup)) {
            return;
        }
        RecyclerView grid = itemView.findViewById(R.id.image_boxes_grid);
        // A fresh manager with span count 3 is set on every bind, so each box takes one column;
        // seven boxes fill lines of 3, 3 and 1.
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // A new adapter per bind replaces the recycled row's previous images.
        grid.setAdapter(new ImageBoxAdapter(((ItemGroup) item).getItems()));
    }
}
