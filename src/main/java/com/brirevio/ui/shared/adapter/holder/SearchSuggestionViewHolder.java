/*
 * Shows a search suggestion: for a TitleCard item it writes the card's title into the suggestion
 * view and sends taps on the whole row to the card's onClick through
 * SearchSuggestionClickListener.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.TitleCard;

import org.jetbrains.annotations.NotNull;

final public class SearchSuggestionViewHolder extends BaseViewHolder {

    public SearchSuggestionViewHolder(@NotNull View view) {
        super(view);
    }

    @Override
    public void bind(@NotNull BaseListItem baseListItem) {
        super.bind(baseListItem);
        TitleCard TitleCard = baseListItem instanceof TitleCard ? (TitleCard) baseListItem : null;
        if (TitleCard != null) {
            final TextView titleView = itemView.findViewById(R.id.search_suggestion_title);
            // A layout without the title view still gets the click listener.
            if(titleView != null) {
                titleView.setText(TitleCard.getTitle());
            }

            this.itemView.setOnClickListener(new SearchSuggestionClickListener(TitleCard, this));
        }
    }
}
