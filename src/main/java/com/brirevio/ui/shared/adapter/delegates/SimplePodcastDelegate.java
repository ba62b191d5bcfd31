/*
 * Renders ImageCardItem entries with simple_podcast_item_view. createViewHolder inflates the
 * layout and hands it to a SimplePodcastViewHolder, and matchesItem checks the item's type.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ImageCardItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.SimplePodcastViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SimplePodcastDelegate extends AdapterDelegate {


    @Override
    public BaseViewHolder createViewHolder( ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        // With attachToRoot false, layout params come from parent, but the view is not added to it
        // here.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_podcast_item_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…item_view, parent, false)");
        return new SimplePodcastViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem,"baseListItem");
        // Unlike the delegates that compare exact classes, instanceof also accepts any subclass of
        // ImageCardItem.
        return baseListItem instanceof ImageCardItem;
    }
}
