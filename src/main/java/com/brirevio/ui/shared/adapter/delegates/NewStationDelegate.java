/*
 * Renders ClipItemViewModel entries with the new_station_item_view layout. createViewHolder
 * inflates that layout and wraps it in a NewStationViewHolder, and matchesItem selects items by
 * their exact runtime class.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ClipItemViewModel;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.NewStationViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class NewStationDelegate extends AdapterDelegate {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // parent supplies both the Context for the inflater and the layout params for the root
        // view, which is not attached here.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_station_item_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…item_view, parent, false)");
        return new NewStationViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem, "baseListItem");
        // The matched type is ClipItemViewModel, and an instance of a subclass of it returns
        // false.
        return Intrinsics.areEqual((Object)baseListItem.getClass(), (Object)ClipItemViewModel.class);
    }
}
