/*
 * Shows a list of image items. It inflates the image_box layout for each row, wraps it in a
 * BoxViewHolder, and binds the item at that position. The adapter is typed with BaseViewHolder, so
 * binding goes through the base holder's bind method.
 */
package com.brirevio.ui.shared.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.CarouselImageItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.BoxViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ImageBoxAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<CarouselImageItem> items;

    public ImageBoxAdapter(List<? extends CarouselImageItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The wildcard list is cast to a concrete element type. This adapter only reads from it,
        // through get and size, and never adds elements.
        this.items = (List<CarouselImageItem>) items;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        baseViewHolder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false, so the RecyclerView adds the inflated box itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_box, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new BoxViewHolder(inflate);
    }
}
