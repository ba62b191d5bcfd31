/*
 * Creates carousel rows for DividedItemGroup items, reusing the base carousel layout and
 * CarouselViewHolder shared with the carousel and highlight factories. The event bus from the
 * constructor goes to every holder, so all rows made here share one bus.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.event.EventBus;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.DividedItemGroup;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.CarouselViewHolder;

public final class CarouselBannerFactory extends AdapterDelegate {
    //region Properties
    private final EventBus eventBus;
    //endregion

    //region Constructor
    public CarouselBannerFactory(final EventBus rxEventBus) {
        eventBus = rxEventBus;
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, and the list attaches the view after the holder is returned.
        View view = layoutInflater.inflate(R.layout.base_carousel_layout, parent, false);
        return new CarouselViewHolder(view, eventBus);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Unlike the other two carousel factories, this check uses instanceof, so subclasses of
        // DividedItemGroup match as well, and null returns false.
        return listItem instanceof DividedItemGroup;
    }
    //endregion
}
