/*
 * A section title row (item_title): the MessageCardItem's text (its primary text, bound as the list items'
 * main text is, through bindDescription), and its subtitle beside it: 'View more' where the section has more, whose
 * tap runs the item's action (onAttach, as the list rows' action view does).
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

public final class SegmentViewHolder extends BaseViewHolder {

    public SegmentViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem item) {
        item.bindDescription(getContext(), (TextView) itemView.findViewById(R.id.item_title_text));
        TextView more = itemView.findViewById(R.id.item_title_subtitle);
        item.bindSubtitle(getContext(), more);
        more.setOnClickListener(view -> item.onAttach(getContext()));
    }
}
