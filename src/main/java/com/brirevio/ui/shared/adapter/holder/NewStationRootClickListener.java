/*
 * Forwards a tap on a row's root to the item's onPrimaryClick, with the context of the holder it
 * was created with. Serves the clip rows of NewStationViewHolder and the station rows of
 * NewStationViewHolder2.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import com.brirevio.ui.shared.adapter.card.BaseListItem;

final class NewStationRootClickListener implements View.OnClickListener {
    final BaseListItem item;
    final BaseViewHolder viewHolder;

    NewStationRootClickListener(BaseListItem item, BaseViewHolder viewHolder) {
        super();
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        this.item.onPrimaryClick(this.viewHolder.getContext());
    }
}
