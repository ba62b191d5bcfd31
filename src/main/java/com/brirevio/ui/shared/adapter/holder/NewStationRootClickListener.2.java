/*
 * Forwards a tap on a station row's root view to the station item's onItemClick, using the context
 * of the holder it was created with.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import com.brirevio.ui.shared.adapter.card.StationItem2;

final class NewStationRootClickListener implements View.OnClickListener {
    final StationItem2 stationItem;
    final NewStationViewHolder2 holder;

    NewStationRootClickListener(StationItem2 stationItem, NewStationViewHolder2 newStationViewHolder2) {
        this.stationItem = stationItem;
        this.holder = newStationViewHolder2;
    }

    @Override
    public final void onClick(View view) {
        this.stationItem.onItemClick(this.holder.getContext());
    }
}
