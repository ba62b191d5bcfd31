/*
 * Forwards a play button tap to the item's onAttach, not onPrimaryClick, so play taps and row taps
 * reach different item methods; the context comes from the holder when the tap happens. Serves the
 * clip rows of NewStationViewHolder and the station rows of NewStationViewHolder2.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import com.brirevio.ui.shared.adapter.card.BaseListItem;

final class NewStationPlayClickListener implements View.OnClickListener {
    final BaseListItem item;
    final BaseViewHolder viewHolder;

    NewStationPlayClickListener(BaseListItem item, BaseViewHolder viewHolder) {
        super();
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        this.item.onAttach(this.viewHolder.getContext());
    }
}
