/*
 * Renders WebCard entries with webview_item_view. createViewHolder inflates that layout under
 * parent and wraps it in a WebViewHolder, while matchesItem accepts only items whose class is
 * exactly WebCard.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.WebCard;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.WebViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewDelegate extends AdapterDelegate {


    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        // With attachToRoot false, layout params come from parent and the caller attaches the
        // view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.webview_item_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…item_view, parent, false)");
        return new WebViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem,"baseListItem");
        // Class objects are compared, so an instance of a WebCard subclass returns false here.
        return Intrinsics.areEqual((Object)baseListItem.getClass(), (Object)WebCard.class);
    }
}
