/*
 * Decides title rows from the item that follows them and hands every other row to
 * GeneralListDecorator. Both title decorations put spacer_15 above the title and differ only in
 * the bottom divider.
 */
package com.brirevio.ui.shared.adapter.decorator;

import android.content.Context;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.PodcastListViewModel;
import com.brirevio.ui.shared.adapter.card.TitleItem;

/**
 * A title gets no divider when the next item is a podcast list, a title or null, since those rows
 * supply their own separation.
 */
public final class StationDetailsListDecorator extends GeneralListDecorator {

    @Override
    public ItemDecoration getDecoration(Context context, int position, ListItemAdapter adapter) {
        // Looked up before the type check, so it is fetched for every row; a null result sends a
        // title to the plain branch.
        BaseListItem nextItem = adapter.getItemAt(position + 1);

        // For instance, a title followed by another title gets title, while a title followed by
        // any other non-null item outside these two types gets titleWithDivider.
        return (adapter.getItemAt(position) instanceof TitleItem) ? (
                nextItem instanceof PodcastListViewModel ||
                        nextItem instanceof TitleItem ||
                        nextItem == null
                        ? title : titleWithDivider) : super.getDecoration(context, position, adapter);
    }

    public StationDetailsListDecorator(Context context) {
        super(context);

        // Mask 13 keeps only the top space; mask 5 below also keeps the divider at the bottom.
        this.title = new ItemDecoration(
                null,
                new EmptySpaceEdge(context, R.dimen.spacer_15),
                null,
                null,
                13,
                null);

        this.titleWithDivider = new ItemDecoration(
                null,
                new EmptySpaceEdge(context, R.dimen.spacer_15),
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                5,
                null);
    }

    private final ItemDecoration title;

    private final ItemDecoration titleWithDivider;

    public final ItemDecoration getTitle() {
        return title;
    }

    public final ItemDecoration getTitleWithDivider() {
        return titleWithDivider;
    }

}
