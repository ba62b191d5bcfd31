/*
 * Forwards a tap on the clip image to the item's onPrimaryClick, reading the holder's context when
 * the tap happens.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import com.brirevio.ui.shared.adapter.card.BaseClipItem;

final class ClipImageClickListener implements View.OnClickListener {
    final BaseClipItem clipItem;
    final ClipViewHolder viewHolder;

    ClipImageClickListener(BaseClipItem clipItem, ClipViewHolder viewHolder) {
        super();
        this.clipItem = clipItem;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        this.clipItem.onPrimaryClick(this.viewHolder.getContext());
    }
}
