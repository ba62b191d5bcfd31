/*
 * Forwards a play button tap to the item's onPlayPauseClick, reading the holder's context when the
 * tap happens rather than storing it.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import com.brirevio.ui.shared.adapter.card.BaseClipItem;

final class ClipPlayClickListener implements View.OnClickListener {
    final BaseClipItem clipItem;
    final ClipViewHolder viewHolder;

    ClipPlayClickListener(BaseClipItem clipItem, ClipViewHolder viewHolder) {
        super();
        this.clipItem = clipItem;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        this.clipItem.onPlayPauseClick(this.viewHolder.getContext());
    }
}
