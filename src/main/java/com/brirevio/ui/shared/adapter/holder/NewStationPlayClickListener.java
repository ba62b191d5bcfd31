/*
 * Forwards a play button tap to the item's onAttach, not onClick, so play taps and row taps reach
 * different item methods; the context comes from the holder when the tap happens.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import com.brirevio.ui.shared.adapter.card.ClipItemViewModel;

final class NewStationPlayClickListener implements View.OnClickListener {
    final ClipItemViewModel clipItemViewModel;
    final NewStationViewHolder viewHolder;

    NewStationPlayClickListener(ClipItemViewModel clipItemViewModel,
                                NewStationViewHolder viewHolder) {
        super();
        this.clipItemViewModel = clipItemViewModel;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        this.clipItemViewModel.onAttach(this.viewHolder.getContext());
    }
}
