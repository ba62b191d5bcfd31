/*
 * Builds carousel rows for StationListItem entries. The constructor keeps an event bus, and
 * createViewHolder inflates base_carousel_layout and passes that bus into each CarouselViewHolder.
 * The class is not final, and RxCarouselDelegate extends it without overriding either method, so
 * both share this behaviour.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.event.EventBus;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.StationListItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.CarouselViewHolder;
import kotlin.jvm.internal.Intrinsics;

public class BaseCarouselDelegate extends AdapterDelegate {
    /**
     * The bus is held here so that every carousel holder this delegate creates receives the same
     * reference.
     */
    private final EventBus rxEventBus;

    public BaseCarouselDelegate(EventBus rxEventBus) {
        Intrinsics.checkNotNullParameter(rxEventBus,"rxEventBus");
        this.rxEventBus = rxEventBus;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_carousel_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…el_layout, parent, false)");
        return new CarouselViewHolder(inflate, this.rxEventBus);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem, "baseListItem");
        // Because this is instanceof, subclasses of StationListItem also match.
        return baseListItem instanceof StationListItem;
    }
}
