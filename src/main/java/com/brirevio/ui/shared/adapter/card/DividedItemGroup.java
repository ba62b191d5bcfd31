/*
 * Like ItemGroup, holds carousel items under one card. When bound to a RecyclerView, it also adds
 * a divider between the items.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appboy.models.cards.Card;
import com.brirevio.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DividedItemGroup extends BaseCard {
    private Card card;
    private final List<CarouselImageItem> items;

    public DividedItemGroup(List<? extends CarouselImageItem> listItems, Card card) {
        super(0, 0, null, 7, null);
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        this.items = (List<CarouselImageItem>) listItems;
        this.card = card;
    }

    @Override
    public void bindView(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        super.bindView(context, view);
        // A view that is not a RecyclerView gets only the parent binding.
        RecyclerView recyclerView = view instanceof RecyclerView ? (RecyclerView) view : null;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        // The default orientation 1 is vertical. A LinearLayoutManager supplies its own
        // orientation, so the dividers follow its scroll direction.
        int i = 1;
        if (linearLayoutManager != null) {
            i = linearLayoutManager.getOrientation();
        }
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, i);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.interior_divider);
        // If the divider drawable cannot be loaded, no decoration is added.
        if (drawable == null) {
            return;
        }
        dividerItemDecoration.setDrawable(drawable);
        // Each bindView call replaces any divider decoration left from an earlier binding.
        for (int j = recyclerView.getItemDecorationCount() - 1; j >= 0; j--) {
            if (recyclerView.getItemDecorationAt(j) instanceof DividerItemDecoration) {
                recyclerView.removeItemDecorationAt(j);
            }
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    public final List<CarouselImageItem> getItems() {
        return this.items;
    }
}
