/*
 * Titles here skip the parent's position and next-item checks and always receive the same
 * decoration, spacer_20 above and a divider below. Non-title rows are decided by
 * GeneralListDecorator.
 */
package com.brirevio.ui.shared.adapter.decorator;

import android.content.Context;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.TitleItem;

/**
 * Adds a case for titles; all other items use the general rules.
 */
public final class NotificationFavoriteListDecorator extends GeneralListDecorator {

    private final ItemDecoration notification;

    /**
     * Declared separately from the parent's private title field, so this class's title spacing
     * leaves the parent's unchanged.
     */
    private final ItemDecoration title;

    @Override
    public ItemDecoration getDecoration(Context context, int position, ListItemAdapter adapter) {
        BaseListItem item = adapter.getItemAt(position);

        return (item instanceof TitleItem) ? title : super.getDecoration(context, position, adapter);
    }

    public NotificationFavoriteListDecorator(Context context) {
        super(context);

        this.notification = new ItemDecoration(
                null,
                null,
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                7,
                null);

        // Mask 5 keeps the top space and the bottom divider and empties the left and right sides.
        this.title = new ItemDecoration(
                null,
                new EmptySpaceEdge(context, R.dimen.spacer_20),
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                5,
                null);
    }

}
