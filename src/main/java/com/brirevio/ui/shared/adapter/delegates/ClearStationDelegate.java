/*
 * Supplies the item_clear_station row for TextItemViewModel entries. createViewHolder inflates it
 * and returns a ClearStationViewHolder, and matchesItem reports whether an item is a
 * TextItemViewModel or a subclass of it.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.TextItemViewModel;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.ClearStationViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ClearStationDelegate extends AdapterDelegate {


    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        // attachToRoot is false, so the caller attaches the returned view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clear_station, parent, false);
        // Throws here if inflate ever returned null, so the holder never receives a null view.
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…r_station, parent, false)");
        return new ClearStationViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem,"baseListItem");
        return baseListItem instanceof TextItemViewModel;
    }
}
