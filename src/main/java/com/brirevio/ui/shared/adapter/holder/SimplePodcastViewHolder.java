/*
 * Binds an ImageCardItem into a simple podcast row: its description goes to the name view, its
 * thumbnail to the image and its icon resource to the action button. The action button and the
 * root layout both call the item's onClick, so a tap on either has the same effect. Items of other
 * types get only the base binding.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ImageCardItem;

import org.jetbrains.annotations.NotNull;

/**
 * ViewHolder Class corresponding to the {@link ImageCardItem}.
 */
public final class SimplePodcastViewHolder extends BaseViewHolder {
    /**
     * Found once at construction and reused on every bind as the holder is recycled.
     */
    private final ImageButton actionButton;

    public SimplePodcastViewHolder(@NotNull View itemView) {
        super(itemView);
        actionButton =
                (ImageButton)itemView.findViewById(R.id.simple_action_button);
    }

    /**
     * Main Binding function of the ViewHolder.
     * Used to bind data from the corresponding BaseListItem object to the view.
     */
    @Override
    public void bind(@NotNull final BaseListItem baseListItem) {
        super.bind(baseListItem);
        ImageCardItem imageCardItem = baseListItem instanceof ImageCardItem ? (ImageCardItem)baseListItem : null;
        if (imageCardItem != null) {
            final Context context = getContext();
            View view = itemView.findViewById(R.id.simple_podcast_name);
            // Text and thumbnail go through the BaseListItem interface; only the icon needs the
            // ImageCardItem type.
            baseListItem.bindDescription(context, (TextView)view);
            final Context context1 = getContext();
            view = itemView.findViewById(R.id.simple_podcast_image);
            baseListItem.loadImage(context1, (ImageView)view);

            ImageCardItem stationItem = ((ImageCardItem) baseListItem);
            Context context2 = getContext();
            ImageButton simpleActionButton = actionButton;
            // The item chooses the icon through getIconRes; the holder supplies only the context
            // and the cached button.
            stationItem.setButtonIcon(context2, simpleActionButton, stationItem.getIconRes());
            // Listeners are replaced on every bind and capture this call's item, so a recycled row
            // acts on the item it currently shows.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    baseListItem.onPrimaryClick(SimplePodcastViewHolder.this.getContext());
                }
            });

            ((ConstraintLayout) itemView.findViewById(R.id.simple_station_item_root_view)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    baseListItem.onPrimaryClick(SimplePodcastViewHolder.this.getContext());
                }
            });
        }
    }

}
