/*
 * Forwards a row tap to onPrimaryClick, the same call the image listener makes, reading the
 * holder's context when the tap happens.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import com.brirevio.ui.shared.adapter.card.BaseClipItem;

final class ClipRootClickListener implements View.OnClickListener {
    final BaseClipItem clipItem;
    final ClipViewHolder viewHolder;

    ClipRootClickListener(BaseClipItem clipItem, ClipViewHolder viewHolder) {
        super();
        this.clipItem = clipItem;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        this.clipItem.onPrimaryClick(this.viewHolder.getContext());
    }
}
