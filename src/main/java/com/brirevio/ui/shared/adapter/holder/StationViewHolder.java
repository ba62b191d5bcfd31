/*
 * One station tile of a carousel (station_carousel_item_view): shows the station's logo, name,
 * play and favorite buttons, and hands a click on the tile or on either button to the adapter's
 * listener with this holder's position and the clicked view.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.OnItemClickListener;
import com.brirevio.ui.shared.adapter.card.StationCarouselItem;

public final class StationViewHolder extends BaseViewHolder {
    private final OnItemClickListener<StationViewHolder> listener;
    private StationCarouselItem stationItem;

    public StationViewHolder(View view, OnItemClickListener<StationViewHolder> listener) {
        super(view);
        this.listener = listener;
        View.OnClickListener click = clicked -> this.listener.onItemClick(this, getAdapterPosition(), clicked);
        view.findViewById(R.id.carousel_item_layout).setOnClickListener(click);
        view.findViewById(R.id.playButton).setOnClickListener(click);
        view.findViewById(R.id.favoriteButton).setOnClickListener(click);
    }

    public StationCarouselItem getStationItem() {
        return stationItem;
    }

    public void bind(StationCarouselItem item) {
        stationItem = item;
        Context context = getContext();
        item.bindDescription(context, (TextView) itemView.findViewById(R.id.carousel_item_title));
        item.loadImage(context, (ImageView) itemView.findViewById(R.id.carousel_item_image));
        item.setPlayButtonIcon(context, (ImageButton) itemView.findViewById(R.id.playButton));
        item.updateFavoriteButton((ImageButton) itemView.findViewById(R.id.favoriteButton));
    }

    @Override
    public void unbind() {
        stationItem = null;
    }
}
