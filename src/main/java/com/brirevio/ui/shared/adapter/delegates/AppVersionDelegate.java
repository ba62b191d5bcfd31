/*
 * Builds the list row for app version entries. createViewHolder inflates item_app_version into an
 * AppVersionViewHolder, and matchesItem accepts only items whose runtime class is exactly
 * AppVersionCard.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.AppVersionCard;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.holder.AppVersionViewHolder;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class AppVersionDelegate extends AdapterDelegate {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing parent with attachToRoot false lets the root take its layout params from parent
        // without being added to it, so the caller attaches the returned view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_version, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…p_version, parent, false)");
        return new AppVersionViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem, "baseListItem");
        // This compares exact classes, so an instance of an AppVersionCard subclass returns false
        // here, unlike an instanceof test.
        return Intrinsics.areEqual((Object)baseListItem.getClass(), (Object)AppVersionCard.class);
    }
}
