/*
 * The favorites section's prompt (station_branch_favorites_section_view): asks whether the
 * StationPromptItem's station should be added to the favorites; Yes and No run the item's actions.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.StationPromptItem;

public final class FavoritePromptViewHolder extends BaseViewHolder {

    public FavoritePromptViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem item) {
        if (!(item instanceof StationPromptItem)) {
            return;
        }
        StationPromptItem prompt = (StationPromptItem) item;
        ((TextView) itemView.findViewById(R.id.favorite_prompt_text))
                .setText(prompt.getStation().getName());
        itemView.findViewById(R.id.favorite_prompt_yes).setOnClickListener(view -> prompt.getYesAction().invoke());
        itemView.findViewById(R.id.favorite_prompt_no).setOnClickListener(view -> prompt.getNoAction().invoke());
    }
}
