/*
 * Pairs ClipItem entries with the clip_view layout. createViewHolder inflates it under parent and
 * returns a ClipViewHolder, and matchesItem reports whether an item is one this delegate renders.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ClipItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.ClipViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ClipDelegate extends AdapterDelegate {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.clip_view, parent, false);
        // Guards against inflate returning null; if it did, this throws rather than passing null
        // to the holder.
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…clip_view, parent, false)");
        return new ClipViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem, "baseListItem");
        // Runtime classes are compared with a null-safe equality, so only ClipItem itself matches,
        // not its subclasses.
        return Intrinsics.areEqual((Object)baseListItem.getClass(), (Object)ClipItem.class);
    }
}
