/*
 * Renders TitleItem entries as single-line rows. createViewHolder inflates single_line_item_view
 * and returns a SingleLineViewHolder, and matchesItem tests the item's type.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.TitleItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.SingleLineViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SingleLineDelegate extends AdapterDelegate {


    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        // Layout params are resolved against parent, but the view is not added to it.
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_line_item_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…item_view, parent, false)");
        return new SingleLineViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem,"baseListItem");
        // Because this is instanceof, subclasses of TitleItem match; TitleItem is a separate type
        // from the TitleCard that SearchSuggestionDelegate checks.
        return baseListItem instanceof TitleItem;
    }
}
