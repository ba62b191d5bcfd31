/*
 * Backs ActionItemViewModel entries with the clear_search_history_view layout. createViewHolder
 * inflates it and returns a SuggestionViewHolder, and matchesItem accepts an item when it is an
 * ActionItemViewModel.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.ActionItemViewModel;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.SuggestionViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ClearSearchHistoryDelegate extends AdapterDelegate {


    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        // Each call inflates a fresh view, and a null parent has already thrown above.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.clear_search_history_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…tory_view, parent, false)");
        return new SuggestionViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem,"baseListItem");
        // Because this is instanceof, subclasses of ActionItemViewModel match too.
        return baseListItem instanceof ActionItemViewModel;
    }
}
