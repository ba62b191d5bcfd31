/*
 * One image box of a grid row (image_box): the CarouselImageItem's image and title; a tap runs the
 * item's click action.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.CarouselImageItem;

public final class BoxViewHolder extends BaseViewHolder {

    public BoxViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem item) {
        if (!(item instanceof CarouselImageItem)) {
            return;
        }
        CarouselImageItem box = (CarouselImageItem) item;
        box.loadImage(getContext(), (ImageView) itemView.findViewById(R.id.image_box_image));
        box.bindDescription(getContext(), (TextView) itemView.findViewById(R.id.itemDescription));
        itemView.setOnClickListener(view -> box.onPrimaryClick(view.getContext()));
    }
}
