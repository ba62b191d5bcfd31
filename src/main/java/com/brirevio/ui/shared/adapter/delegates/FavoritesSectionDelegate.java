/*
 * Builds the favorites section row for StationPromptItem entries. createViewHolder inflates
 * station_branch_favorites_section_view and returns a FavoritePromptViewHolder, and matchesItem
 * accepts only the exact StationPromptItem class.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.StationPromptItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.FavoritePromptViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class FavoritesSectionDelegate extends AdapterDelegate {


    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        // The view is inflated against parent for its layout params, with attachToRoot false so
        // the caller adds it.
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.station_branch_favorites_section_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…tion_view, parent, false)");
        return new FavoritePromptViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem,"baseListItem");
        // This is an exact match, so a subclass instance returns false, unlike the instanceof
        // checks in some other delegates here.
        return Intrinsics.areEqual((Object)baseListItem.getClass(), (Object)StationPromptItem.class);
    }
}
