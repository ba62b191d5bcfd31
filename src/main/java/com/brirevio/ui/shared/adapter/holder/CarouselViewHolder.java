/*
 * One carousel row (base_carousel_layout): a horizontal list of the station tiles of a
 * StationListItem, drawn by a StationCarouselAdapter, or of the podcast tiles of a
 * PodcastListViewModel, drawn by a PodcastCarouselAdapter, in the row's background colour. The adapter is
 * made on each bind; getCarouselAdapter lets a screen redraw one tile of the row.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.event.EventBus;
import com.brirevio.ui.shared.adapter.PodcastCarouselAdapter;
import com.brirevio.ui.shared.adapter.StationCarouselAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.PodcastListViewModel;
import com.brirevio.ui.shared.adapter.card.StationListItem;

public final class CarouselViewHolder extends BaseViewHolder {
    private final RecyclerView carouselView;
    private StationCarouselAdapter carouselAdapter;

    public CarouselViewHolder(View view, EventBus rxEventBus) {
        super(view);
        carouselView = new RecyclerView(view.getContext());
        carouselView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ((ViewGroup) view).addView(carouselView);
    }

    @Override
    public void bind(BaseListItem item) {
        if (item instanceof StationListItem) {
            StationListItem row = (StationListItem) item;
            row.applyBackgroundColor((ViewGroup) itemView);
            carouselAdapter = new StationCarouselAdapter(row.getStations());
            carouselView.setAdapter(carouselAdapter);
        } else if (item instanceof PodcastListViewModel) {
            PodcastListViewModel row = (PodcastListViewModel) item;
            row.applyBackgroundColor((ViewGroup) itemView);
            carouselView.setAdapter(new PodcastCarouselAdapter(row.getPodcasts()));
        }
    }

    public RecyclerView.Adapter<?> getCarouselAdapter() {
        return carouselView.getAdapter();
    }
}
