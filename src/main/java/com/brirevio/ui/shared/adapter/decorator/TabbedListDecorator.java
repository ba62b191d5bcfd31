/*
 * Gives every title the same decoration, spacer_5 above and a divider below, ignoring position and
 * the next item. Non-title rows follow GeneralListDecorator.
 */
package com.brirevio.ui.shared.adapter.decorator;

import android.content.Context;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.TitleItem;

public final class TabbedListDecorator extends GeneralListDecorator {

    private final ItemDecoration title;

    @Override
    public ItemDecoration getDecoration(Context context, int position, ListItemAdapter adapter) {
        return (adapter.getItemAt(position) instanceof TitleItem) ? title : super.getDecoration(context, position, adapter);
    }

    public TabbedListDecorator(Context context) {
        super(context);

        // Mask 5 empties only left and right, so both the top space and the bottom divider are
        // kept.
        this.title = new ItemDecoration(
                null,
                new EmptySpaceEdge(context, R.dimen.spacer_5),
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                5,
                null);
    }
}
