/*
 * Shows a horizontal list of stations. The adapter also handles clicks for its rows. Each created
 * holder receives this adapter as its click listener, and onItemClick routes each click by view id
 * to the station item's open, favorite or play handler. updateFavoriteStatus lets outside code
 * push a favorite change. If the row is on screen, its button is patched directly; otherwise a
 * rebind of that position is posted. Recycled holders are unbound so they hold no stale item.
 */
package com.brirevio.ui.shared.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.ResourceIds;
import com.brirevio.ui.shared.adapter.card.StationCarouselItem;
import com.brirevio.ui.shared.adapter.holder.StationViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StationCarouselAdapter extends RecyclerView.Adapter<StationViewHolder> implements OnItemClickListener<StationViewHolder> {
    private final List<StationCarouselItem> stations;

    public StationCarouselAdapter(List<StationCarouselItem> stationItems) {
        Intrinsics.checkNotNullParameter(stationItems, "stationItems");
        this.stations = stationItems;
    }

    @Override // RecyclerView.Adapter
    public void onBindViewHolder(StationViewHolder stationViewHolder, int position) {
        Intrinsics.checkNotNullParameter(stationViewHolder, "holder");
        stationViewHolder.bind(this.stations.get(position));
    }

    @Override // RecyclerView.Adapter
    public int getItemCount() {
        return this.stations.size();
    }

    @Override // com.brirevio.ui.shared.adapter.OnItemClickListener
    public void onItemClick(StationViewHolder stationViewHolder, int position, View view) {
        Intrinsics.checkNotNullParameter(stationViewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(view, "view");
        // Clicks from any view id not handled below are ignored.
        int id = view.getId();
        if (id == R.id.carousel_item_layout) {
            stationViewHolder.getStationItem().onPrimaryClick(stationViewHolder.getContext());
        } else if (id == R.id.favoriteButton) {
            ImageButton imageButton = (ImageButton) view;
            // The new state is the item's current flag inverted, taken before the click handler
            // runs. For example, a favorite (true) becomes false; it is then stored and the button
            // is redrawn.
            boolean isFavorite = true ^ stationViewHolder.getStationItem().isFavorite();
            stationViewHolder.getStationItem().onFavoriteClicked(stationViewHolder.getContext());
            stationViewHolder.getStationItem().setFavorite(isFavorite);
            stationViewHolder.getStationItem().updateFavoriteButton(imageButton);
        } else if (id == R.id.playButton) {
            stationViewHolder.getStationItem().onPlayClicked(stationViewHolder.getContext());
        }
    }

    @Override // RecyclerView.Adapter
    public StationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.station_carousel_item_view, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater\n         …item_view, parent, false)");
        // This adapter implements OnItemClickListener, so it can be handed to each holder as the
        // click target for that holder's views.
        return new StationViewHolder(inflate, this);
    }

    @Override // RecyclerView.Adapter
    public void onViewRecycled(StationViewHolder stationViewHolder) {
        Intrinsics.checkNotNullParameter(stationViewHolder, "holder");
        super.onViewRecycled(stationViewHolder);
        // Unbinding after the base call clears the holder's link to its station before the holder
        // is reused.
        stationViewHolder.unbind();
    }

    // Updates the visible favorite button directly; otherwise the item is rebound on the main thread.
    public final void updateFavoriteStatus(int stationId, boolean isFavorite, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The whole list is scanned, so every item with a matching id is handled. indexOf gives
        // the position of the first item that is equal to it.
        for (StationCarouselItem stationCarouselItem : this.stations) {
            Integer itemStationId = stationCarouselItem.getStation().getStationId();
            if (itemStationId != null && itemStationId.intValue() == stationId) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(this.stations.indexOf(stationCarouselItem));
                View view = viewHolder != null ? viewHolder.itemView : null;
                // If the row has no attached view, or the item already has the requested state,
                // the position is posted for notifyItemChanged. The item's favorite flag is set
                // first, so the rebind draws the requested state.
                if (view == null || stationCarouselItem.isFavorite() == isFavorite) {
                    stationCarouselItem.setFavorite(isFavorite);
                    io.reactivex.Observable.just(Integer.valueOf(this.stations.indexOf(stationCarouselItem))).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Integer>() {
                        @Override
                        public final void accept(Integer position) {
                            notifyItemChanged(position.intValue());
                        }
                    });
                } else {
                    // The flag is set before the button is redrawn from it. If the row is visible
                    // but has no favoriteButton view, only the flag is updated.
                    stationCarouselItem.setFavorite(isFavorite);
                    ImageButton imageButton = (ImageButton) view.findViewById(ResourceIds.favoriteButton);
                    if (imageButton != null) {
                        stationCarouselItem.updateFavoriteButton(imageButton);
                    }
                }
            }
        }
    }
}
