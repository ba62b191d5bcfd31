/*
 * Supplies the row shown for EmptyCardItem entries. createViewHolder inflates
 * podcast_subscribe_empty_view and wraps it in an EmptyViewHolder, while matchesItem
 * decides whether an item uses this row.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.EmptyCardItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.EmptyViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastSubscribeEmptyDelegate extends AdapterDelegate {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Throws at once if parent is null, before any inflation is attempted.
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.podcast_subscribe_empty_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…mpty_view, parent, false)");
        return new EmptyViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem,"baseListItem");
        // Because this is instanceof, subclasses of EmptyCardItem also match, and a null item
        // never gets here because the check above throws first.
        return baseListItem instanceof EmptyCardItem;
    }
}
