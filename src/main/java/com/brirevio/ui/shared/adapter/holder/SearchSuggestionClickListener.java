/*
 * Forwards a row tap to the captured TitleCard, reading the holder's context when the tap happens
 * rather than at bind time.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import com.brirevio.ui.shared.adapter.card.TitleCard;

final class SearchSuggestionClickListener implements View.OnClickListener {
    final TitleCard titleCard;
    final SearchSuggestionViewHolder viewHolder;

    SearchSuggestionClickListener(TitleCard titleCard, SearchSuggestionViewHolder viewHolder) {
        super();
        this.titleCard = titleCard;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.titleCard.onPrimaryClick(this.viewHolder.getContext());
    }
}
