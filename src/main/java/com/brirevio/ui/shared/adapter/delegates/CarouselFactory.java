/*
 * Creates carousel rows for items whose class is exactly PodcastListItem. Each holder receives the
 * event bus given to the constructor, so all carousels made by one factory share that one bus
 * instance.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.event.EventBus;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.PodcastListItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.CarouselViewHolder;

public final class CarouselFactory extends AdapterDelegate {
    //region Properties
    private final EventBus eventBus;
    //endregion

    //region Constructor
    public CarouselFactory(final EventBus rxEventBus) {
        eventBus = rxEventBus;
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The banner and highlight factories use the same carousel layout and CarouselViewHolder;
        // only the matched item type differs. The parent supplies layout params but the view is
        // not attached here.
        View view = layoutInflater.inflate(R.layout.base_carousel_layout, parent, false);
        return new CarouselViewHolder(view, eventBus);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Unlike instanceof, getClass().equals rejects subclasses of PodcastListItem and throws
        // NullPointerException on a null item.
        return listItem.getClass().equals(PodcastListItem.class);
    }
    //endregion
}
