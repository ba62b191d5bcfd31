/*
 * Forwards a banner tap to the item's onAttach, reading the context from the holder when the tap
 * happens, so the listener stores only the item and the holder.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import com.brirevio.ui.shared.adapter.card.BannerItemViewModel;

final class BannerClickListener implements View.OnClickListener {
    final BannerItemViewModel bannerItem;
    final BannerViewHolder viewHolder;

    BannerClickListener(BannerItemViewModel bannerItem, BannerViewHolder viewHolder) {
        super();
        this.bannerItem = bannerItem;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.bannerItem.onAttach(this.viewHolder.getContext());
    }
}
