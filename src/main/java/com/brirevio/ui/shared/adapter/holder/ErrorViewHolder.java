/*
 * A message row with a picture above its text (subtitle_error_item_view), such as the search
 * screen's "no results" and "no network" states: the TextItem's text with its drawable, and its
 * second line below.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

public final class ErrorViewHolder extends BaseViewHolder {

    public ErrorViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem item) {
        item.bindDescription(getContext(), (TextView) itemView.findViewById(R.id.error_item_title));
        item.bindSubtitle(getContext(), (TextView) itemView.findViewById(R.id.error_item_subtitle));
    }
}
