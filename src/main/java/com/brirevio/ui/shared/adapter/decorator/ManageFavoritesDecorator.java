/*
 * Replaces the general rules entirely: an EmptyItem row gets no edges, and every other row, titles
 * included, gets only a bottom divider whatever its position.
 */
package com.brirevio.ui.shared.adapter.decorator;

import android.content.Context;

import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.EmptyItem;

public final class ManageFavoritesDecorator extends GeneralListDecorator {

    public ManageFavoritesDecorator(Context context) {
        super(context);
    }

    @Override
    public ItemDecoration getDecoration(Context context, int position, ListItemAdapter adapter) {
        return (adapter.getItemAt(position) instanceof EmptyItem) ? getEmpty() : getItemWithBottomDivider();
    }
}
