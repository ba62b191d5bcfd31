/*
 * Ignores item types altogether. The first row gets dividers above and below and every later row
 * only below, which draws exactly one line between adjacent rows. When attached to a
 * DecoratedRecyclerView it also adds padding.
 */
package com.brirevio.ui.shared.adapter.decorator;

import android.content.Context;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.views.DecoratedRecyclerView;

public final class ViewMoreListDecorator extends GeneralListDecorator {

    @Override
    public ItemDecoration getDecoration(Context context, int position, ListItemAdapter adapter) {
        return (position == 0) ? first : defaultDecoration;
    }

    @Override
    public void onAttachedToRecyclerView(DecoratedRecyclerView recyclerView) {
        // Mask 13 follows the Kotlin default-argument convention: of the four values, only the
        // second, spacer_20 in pixels, is passed, and the others take their defaults.
        DecoratedRecyclerView.setPaddingWithOffsets$default(recyclerView, 0, recyclerView.getResources().getDimensionPixelOffset(R.dimen.spacer_20), 0, 0, 13, null);
    }

    private final ItemDecoration first;

    private final ItemDecoration defaultDecoration;

    public ViewMoreListDecorator(Context context) {
        super(context);

        this.first = new ItemDecoration(
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                5,
                null);

        this.defaultDecoration = new ItemDecoration(
                null,
                null,
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                7,
                null);
    }

}
