/*
 * Binds a clear-station row: the item writes its description into the row's text view, and a tap
 * anywhere on the row's background calls the item's onAttach with the holder's context.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

public final class ClearStationViewHolder extends BaseViewHolder {
    public ClearStationViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final BaseListItem baseListItem) {
        super.bind(baseListItem);
        Context context = getContext();
        View clearStationText = this.itemView.findViewById(R.id.clear_station_text);
        // There is no type check, so any BaseListItem can be bound here, and the item decides what
        // text to show.
        baseListItem.bindDescription(context, (TextView) clearStationText);
        ((ConstraintLayout) this.itemView.findViewById(R.id.clear_station_background)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                baseListItem.onAttach(ClearStationViewHolder.this.getContext());
            }
        });
    }
}
