/*
 * Renders StationItem entries with simple_station_item_view. createViewHolder inflates it under
 * parent and wraps it in a SimpleStationViewHolder, while matchesItem decides by type.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.StationItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.SimpleStationViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleStationDelegate extends AdapterDelegate {


    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        // parent supplies the Context and the layout params, and the root is returned unattached.
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_station_item_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…item_view, parent, false)");
        return new SimpleStationViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem){
        Intrinsics.checkNotNullParameter(baseListItem,"baseListItem");
        // Any subclass of StationItem also matches, because this is an instanceof test.
        return baseListItem instanceof StationItem;
    }
}
