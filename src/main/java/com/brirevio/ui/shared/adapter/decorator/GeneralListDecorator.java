/*
 * Chooses the spacing and divider edges for each list row from three things: the type of the item
 * at that position, the item after it, and whether it is first. Every ItemDecoration is built once
 * in the constructor, and the same instances are handed back on each getDecoration call, so
 * callers must not change them. Subclasses override getDecoration for their own cases and fall
 * back to this one, and two getters expose the empty and bottom-divider decorations to them.
 */
package com.brirevio.ui.shared.adapter.decorator;

import android.content.Context;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.DetailItem;
import com.brirevio.ui.shared.adapter.card.EmptyItem;
import com.brirevio.ui.shared.adapter.card.StationItem;
import com.brirevio.ui.shared.adapter.card.StationItemViewModel;
import com.brirevio.ui.shared.adapter.card.ToggleItem;
import com.brirevio.ui.shared.adapter.card.TitleItem;

public class GeneralListDecorator extends BaseListDecoration {

    @Override
    public ItemDecoration getDecoration(Context context, int position, ListItemAdapter adapter) {
        ItemDecoration decoration;
        // The item after the last one is requested too, so a title at the end is tested against
        // whatever getItemAt returns there (null past the end).
        BaseListItem nextItem = adapter.getItemAt(position + 1);
        BaseListItem item = adapter.getItemAt(position);

        // Only titles look at the next item; other types decide from their own type and position
        // alone.
        if (item instanceof TitleItem) {
            // Titles followed by a station row get a bottom divider under the title.
            if (nextItem instanceof StationItemViewModel) {
                decoration = titleWithDivider;
            } else {
                // A title with no station row after it gets only top space: the smaller spacer_5
                // when it opens the list and spacer_10 further down.
                decoration = position == 0 ? firstTitle : title;
            }
        } else if (item instanceof EmptyItem) {
            decoration = empty;
        } else if (item instanceof DetailItem ||
                item instanceof ToggleItem ||
                item instanceof StationItem) {
            // The first content row also gets a divider on top, and later rows get only a bottom
            // one, so between two rows the earlier row's bottom divider is the only line drawn.
            decoration = position == 0 ? itemWithTopBottomDivider : itemWithBottomDivider;
        } else {
            // Unknown item types fall through to empty, so a new item class gets no edges unless
            // it is matched above.
            decoration = empty;
        }

        return decoration;
    }

    private final ItemDecoration firstTitle;

    private final ItemDecoration titleWithDivider;

    private final ItemDecoration title;

    private final ItemDecoration emptyFavorite;

    private final ItemDecoration itemWithBottomDivider;

    private final ItemDecoration itemWithTopBottomDivider;

    private final ItemDecoration empty;

    public GeneralListDecorator(Context context) {
        super();

        // Mask 13 clears left, right and bottom, so only the top space is kept.
        this.firstTitle = new ItemDecoration(
                null,
                new EmptySpaceEdge(context, R.dimen.spacer_5),
                null,
                null,
                13,
                null);

        // Mask 5 clears only left and right, keeping the top space and the bottom divider.
        this.titleWithDivider = new ItemDecoration(
                null,
                new EmptySpaceEdge(context, R.dimen.spacer_10),
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                5,
                null);

        this.title = new ItemDecoration(
                null,
                new EmptySpaceEdge(context, R.dimen.spacer_10),
                null,
                null,
                13,
                null);

        this.emptyFavorite = new ItemDecoration(
                null,
                new EmptySpaceEdge(context, R.dimen.spacer_5),
                null,
                new EmptySpaceEdge(context, R.dimen.spacer_5),
                5,
                null);

        this.itemWithBottomDivider = new ItemDecoration(
                null,
                null,
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                7,
                null);

        this.itemWithTopBottomDivider = new ItemDecoration(
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                5,
                null);

        this.empty = new ItemDecoration(
                null,
                null,
                null,
                null,
                15,
                null);
    }

    public final ItemDecoration getEmpty() {
        return empty;
    }

    public final ItemDecoration getItemWithBottomDivider() {
        return itemWithBottomDivider;
    }

}
