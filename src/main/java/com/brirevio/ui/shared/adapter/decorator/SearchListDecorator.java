/*
 * Gives titles a bottom divider under their top space, with less space for a title at position 0
 * than for later ones. All other rows use GeneralListDecorator's rules.
 */
package com.brirevio.ui.shared.adapter.decorator;

import android.content.Context;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.TitleItem;

public final class SearchListDecorator extends GeneralListDecorator {

    @Override
    public ItemDecoration getDecoration(Context context, int position, ListItemAdapter adapter) {
        // Unlike the parent, this does not examine a title's next item, so every title gets the
        // divider whatever follows it.
        return (adapter.getItemAt(position) instanceof TitleItem) ? (
                position == 0 ? firstTitle : title) : super.getDecoration(context, position, adapter);
    }

    private final ItemDecoration firstTitle;

    private final ItemDecoration title;

    public SearchListDecorator(Context context) {
        super(context);

        // The first title gets spacer_5 on top, while titles further down get spacer_20.
        this.firstTitle = new ItemDecoration(
                null,
                new EmptySpaceEdge(context, R.dimen.spacer_5),
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                5,
                null);

        this.title = new ItemDecoration(
                null,
                new EmptySpaceEdge(context, R.dimen.spacer_20),
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                5,
                null);
    }

}
