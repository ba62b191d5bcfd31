/*
 * Forwards a tap on the station row to the item's onClick, reading the context from the holder
 * when the tap happens rather than storing it.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import com.brirevio.ui.shared.adapter.card.ClipItemViewModel;

final class NewStationRootClickListener implements View.OnClickListener {
    final ClipItemViewModel clipItemViewModel;
    final NewStationViewHolder viewHolder;

    NewStationRootClickListener(ClipItemViewModel clipItemViewModel,
                                NewStationViewHolder viewHolder) {
        super();
        this.clipItemViewModel = clipItemViewModel;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        this.clipItemViewModel.onClick(this.viewHolder.getContext());
    }
}
