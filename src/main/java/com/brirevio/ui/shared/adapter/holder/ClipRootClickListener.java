/*
 * Forwards a row tap to onPrimaryClick, the same call the image listener makes, reading the
 * holder's context when the tap happens.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import com.brirevio.ui.shared.adapter.card.ClipItem;

final class ClipRootClickListener implements View.OnClickListener {
    final ClipItem clipItem;
    final ClipViewHolder viewHolder;

    ClipRootClickListener(ClipItem clipItem, ClipViewHolder viewHolder) {
        super();
        this.clipItem = clipItem;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        this.clipItem.onPrimaryClick(this.viewHolder.getContext());
    }
}
