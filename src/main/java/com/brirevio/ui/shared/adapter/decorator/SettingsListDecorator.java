/*
 * Decorates settings rows. The title matching the podcast settings string gets top space only,
 * other titles get top space plus a bottom divider, and toggle rows get a bottom divider.
 * Remaining rows fall back to GeneralListDecorator.
 */
package com.brirevio.ui.shared.adapter.decorator;

import android.content.Context;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.TitleItem;
import com.brirevio.ui.shared.adapter.card.ToggleItem;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsListDecorator extends GeneralListDecorator {

    @Override
    public ItemDecoration getDecoration(Context context, int position, ListItemAdapter adapter) {
        BaseListItem item = adapter.getItemAt(position);

        // The title is compared with a string resolved through the passed Context at call time.
        // Intrinsics.areEqual makes a null title count as no match instead of throwing.
        return (item instanceof TitleItem) ? (Intrinsics.areEqual(((TitleItem) item).getTitle(),
                context.getString(R.string.podcast_settings)) ? title : titleWithDivider) : (
                (item instanceof ToggleItem) ? toggle : super.getDecoration(context, position, adapter));
    }

    private final ItemDecoration title;

    private final ItemDecoration titleWithDivider;

    private final ItemDecoration toggle;

    public SettingsListDecorator(Context context) {
        super(context);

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

        this.toggle = new ItemDecoration(
                null,
                null,
                null,
                new DividerEdge(context, R.drawable.decorator_divider_with_paddings, 0, 4, null),
                7,
                null);
    }

}
