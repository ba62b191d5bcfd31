/*
 * Maps BannerItemViewModel entries to the banner_item layout. createViewHolder inflates it with
 * parent as the source of layout params and returns a BannerViewHolder, while matchesItem tells
 * whether an item belongs to this delegate.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BannerItemViewModel;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.holder.BannerViewHolder;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class BannerDelegate extends AdapterDelegate {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…nner_item, parent, false)");
        // Each call builds a new holder around a freshly inflated view, and nothing is cached
        // here.
        return new BannerViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem, "baseListItem");
        // This is an exact class match, so subclasses of BannerItemViewModel are rejected.
        return Intrinsics.areEqual((Object)baseListItem.getClass(), (Object)BannerItemViewModel.class);
    }
}
