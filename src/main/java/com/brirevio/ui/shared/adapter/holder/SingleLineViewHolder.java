/*
 * Binds a TitleItem into a one-line row with a title, a subtitle and an arrow. The four views are
 * found once in the constructor. bind fills the texts, lets the item set the enabled state of the
 * row and its parts, and makes a row tap call the item's onAttach. unbind undoes both: it removes
 * the tap listener and re-enables all four views, so a recycled row does not keep an earlier
 * item's disabled look.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.TitleItem;

import org.jetbrains.annotations.NotNull;

/**
 * ViewHolder Class corresponding to the {@link TitleItem}.
 */
public final class SingleLineViewHolder extends BaseViewHolder {
    /**
     * Views cached at construction; the subtitle is the click_info view, and unbind needs all four
     * to be present.
     */
    private final LinearLayout rootView;
    private final ImageView arrowView;
    private final TextView titleView;
    private final TextView subtitleView;

    public SingleLineViewHolder(@NotNull View itemView) {
        super(itemView);
        this.rootView = (LinearLayout) itemView.
                findViewById(R.id.single_line_root_view);
        this.arrowView = (ImageView) itemView.
                findViewById(R.id.single_item_arrow);
        this.titleView =(TextView) itemView.
                findViewById(R.id.single_line_title);
        this.subtitleView =(TextView) itemView.
                findViewById(R.id.click_info);
    }

    /**
     * Main Binding function of the ViewHolder.
     * Used to bind data from the corresponding BaseListItem object to the view.
     */
    @Override
    public void bind(@NotNull final BaseListItem baseListItem) {
        super.bind(baseListItem);
        TitleItem titleItem = baseListItem instanceof TitleItem ? (TitleItem)baseListItem : null;
        if (titleItem != null) {
            final Context context = getContext();
            final TextView title =
                    titleView;
            baseListItem.bindDescription(context, title);

            final Context context3 = getContext();
            final TextView subtitle =
                    subtitleView;
            baseListItem.bindSubtitle(context3, subtitle);

            // All four views are passed so the item can set the enabled state of each one.
            titleItem.setEnabledState(rootView, title, subtitle, arrowView);
            // A row tap calls onAttach on the item captured from this bind.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    baseListItem.onAttach(SingleLineViewHolder.this.getContext());
                }
            });

        }
    }

    /**
     * Main Unbinding function of the ViewHolder.
     * Used to reset data bound from the corresponding BaseListItem object to the view to nothing.
     */
    @Override
    public void unbind() {
        super.unbind();
        // Removing the listener makes an unbound row ignore taps until the next bind.
        rootView.setOnClickListener(null);
        final LinearLayout root =
                rootView;
        // Each view is re-enabled explicitly, because bind leaves enabled state to the item and a
        // recycled holder would otherwise start with the previous item's state.
        root.setEnabled(true);
        final ImageView imageView =
                arrowView;
        imageView.setEnabled(true);
        final TextView title =
                titleView;
        title.setEnabled(true);
        final TextView subtitle =
                subtitleView;
        subtitle.setEnabled(true);
    }
}
