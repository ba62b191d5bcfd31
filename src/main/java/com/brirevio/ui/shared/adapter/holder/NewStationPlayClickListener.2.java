/*
 * Forwards a tap on a station row's play button to the station item's onAttach, using the context
 * of the holder it was created with.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import com.brirevio.ui.shared.adapter.card.StationItem2;

final class NewStationPlayClickListener implements View.OnClickListener {
    final StationItem2 stationItem;
    final NewStationViewHolder2 holder;

    NewStationPlayClickListener(StationItem2 stationItem, NewStationViewHolder2 newStationViewHolder2) {
        this.stationItem = stationItem;
        this.holder = newStationViewHolder2;
    }

    @Override
    public final void onClick(View view) {
        this.stationItem.onAttach(this.holder.getContext());
    }
}
