/*
 * The row under the search history that clears it (clear_search_history_view): shows the
 * ActionItemViewModel's title, and a tap runs its action.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.ActionItemViewModel;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

public final class SuggestionViewHolder extends BaseViewHolder {

    public SuggestionViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem item) {
        if (!(item instanceof ActionItemViewModel)) {
            return;
        }
        ActionItemViewModel action = (ActionItemViewModel) item;
        ((TextView) itemView.findViewById(R.id.clear_search_history_text)).setText(action.getTitle());
        itemView.setOnClickListener(view -> action.onPrimaryClick(view.getContext()));
    }
}
