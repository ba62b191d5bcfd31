/*
 * Binds a podcast row when the item is an ImageCardItem2: the item fills the title text, loads the
 * image and applies the root background. Two listeners route taps: the details button calls
 * onAttach, and a tap on the row's root calls onPrimaryClick, both with the holder's context.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ImageCardItem2;

public final class PodcastViewHolder extends BaseViewHolder {
    public PodcastViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final BaseListItem baseListItem) {
        super.bind(baseListItem);
        ImageCardItem2 imageCardItem2 = (ImageCardItem2) (!(baseListItem instanceof ImageCardItem2) ? null : baseListItem);
        if (imageCardItem2 != null) {
            Context context = getContext();
            View podcastTitle = this.itemView.findViewById(R.id.podcastTitle);
            // bindDescription and loadImage are called through the BaseListItem reference, while
            // applyBackground needs the ImageCardItem2 type; all three act on the same item.
            baseListItem.bindDescription(context, (TextView) podcastTitle);
            Context context2 = getContext();
            View podcastItemImage = this.itemView.findViewById(R.id.podcast_item_image);
            baseListItem.loadImage(context2, (ImageView) podcastItemImage);
            Context context3 = getContext();
            View podcastItemRootView = this.itemView.findViewById(R.id.podcastItemRootView);
            imageCardItem2.applyBackground(context3, (ViewGroup) podcastItemRootView);
            ((ImageButton) this.itemView.findViewById(R.id.podcast_item_details_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    baseListItem.onAttach(PodcastViewHolder.this.getContext());
                }
            });
            ((ConstraintLayout) this.itemView.findViewById(R.id.podcastItemRootView)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    baseListItem.onPrimaryClick(PodcastViewHolder.this.getContext());
                }
            });
        }
    }
}
