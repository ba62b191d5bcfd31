/*
 * Binds a StationItem into a simple station row: name, subtitle and thumbnail come from the item,
 * and the action button shows the item's icon resource. The action button and the root layout both
 * call the item's onClick, so a tap on either has the same effect. The action button is found once
 * in the constructor, and the other views are looked up on each bind.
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
import com.brirevio.ui.shared.adapter.card.StationItem;

import org.jetbrains.annotations.NotNull;

/**
 * ViewHolder Class corresponding to the {@link StationItem}.
 */
public final class SimpleStationViewHolder extends BaseViewHolder {
    /**
     * Cached at construction; the holder reuses it for every item it binds.
     */
    private final ImageButton actionButton;

    public SimpleStationViewHolder(@NotNull View itemView) {
        super(itemView);
        actionButton =
                (ImageButton)itemView.findViewById(R.id.actionButton);
    }

    /**
     * Main Binding function of the ViewHolder.
     * Used to bind data from the corresponding BaseListItem object to the view.
     */
    @Override
    public void bind(@NotNull final BaseListItem baseListItem) {
        super.bind(baseListItem);
        StationItem stationItem = baseListItem instanceof StationItem ? (StationItem)baseListItem : null;
        if (stationItem != null) {
            final Context context = getContext();
            View view = itemView.findViewById(R.id.simple_station_name);
            // Binding runs in the order name, subtitle, thumbnail, then button, and each step
            // reads the context again from the holder.
            baseListItem.bindDescription(context, (TextView)view);

            final Context context1 = getContext();
            view = itemView.findViewById(R.id.simple_station_subtitle);
            baseListItem.bindSubtitle(context1, (TextView)view);

            final Context context3 = getContext();
            view = itemView.findViewById(R.id.simple_station_image);
            baseListItem.loadImage(context3, (ImageView)view);

            StationItem stationItem1 = ((StationItem)baseListItem);
            Context context9 = getContext();
            ImageButton actionButton =
                    this.actionButton;
            // The icon comes from the item's getIconRes; the holder supplies only the context and
            // the button.
            stationItem1.setButtonIcon(context9, actionButton, stationItem1.getIconRes());
            // A new listener replaces the old one on every bind and captures this call's item, so
            // a recycled row always acts on the station it currently shows.
            this.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    baseListItem.onPrimaryClick(SimpleStationViewHolder.this.getContext());
                }
            });

            ((ConstraintLayout) itemView.findViewById(R.id.stationItemRootView)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    baseListItem.onPrimaryClick(SimpleStationViewHolder.this.getContext());
                }
            });
        }
    }

}
