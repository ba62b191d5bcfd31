/*
 * Renders TrackCardItem entries with station_detail_currently_playing. createViewHolder inflates
 * that layout and wraps it in a NowPlayingViewHolder, and matchesItem accepts only items whose
 * class is exactly TrackCardItem.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.TrackCardItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.NowPlayingViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentlyPlayingDelegate extends AdapterDelegate {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // parent provides the Context and the layout params, and the view comes back unattached.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.station_detail_currently_playing, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…y_playing, parent, false)");
        return new NowPlayingViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem, "baseListItem");
        // An instance of a TrackCardItem subclass gives false, because its class object differs.
        return Intrinsics.areEqual((Object)baseListItem.getClass(), (Object)TrackCardItem.class);
    }
}
