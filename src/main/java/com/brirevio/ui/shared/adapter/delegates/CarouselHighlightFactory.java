/*
 * Creates carousel rows for items whose class is exactly PodcastListViewModel. It uses the base
 * carousel layout and a CarouselViewHolder wired to the event bus given at construction, so every
 * holder shares that bus.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.event.EventBus;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.PodcastListViewModel;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.CarouselViewHolder;

public final class CarouselHighlightFactory extends AdapterDelegate {
    //region Properties
    private final EventBus eventBus;
    //endregion

    //region Constructor
    public CarouselHighlightFactory(final EventBus rxEventBus) {
        eventBus = rxEventBus;
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The layout and holder are the same as in the other carousel factories; only matchesItem
        // differs. The parent gives layout params, not attachment.
        View view = layoutInflater.inflate(R.layout.base_carousel_layout, parent, false);
        return new CarouselViewHolder(view, eventBus);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Exact class equality: subclasses are not matched, and a null item throws
        // NullPointerException.
        return listItem.getClass().equals(PodcastListViewModel.class);
    }
    //endregion
}
