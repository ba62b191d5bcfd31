/*
 * Renders TitleCard entries as search suggestion rows. createViewHolder inflates
 * search_suggestion_view under parent and returns a SearchSuggestionViewHolder, and matchesItem
 * reports whether an item is a TitleCard.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.TitleCard;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.SearchSuggestionViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SearchSuggestionDelegate extends AdapterDelegate {


    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        // The inflated root is not attached to parent, so the caller adds it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…tion_view, parent, false)");
        return new SearchSuggestionViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem,"baseListItem");
        // instanceof accepts subclasses of TitleCard as well.
        return baseListItem instanceof TitleCard;
    }
}
