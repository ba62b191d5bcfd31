/*
 * Groups podcast items under one background color. getBackgroundColor returns a color resource id,
 * not a color value, and applyBackgroundColor resolves it through the view's context before
 * painting the ViewGroup.
 */
package com.brirevio.ui.shared.adapter.card;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.appboy.models.cards.Card;

import java.util.List;

public class PodcastListViewModel extends BaseCard {
    // Props
    private final List<PodcastItemViewModel> podcasts;
    /**
     * Must name a color resource; ContextCompat.getColor throws Resources.NotFoundException for an
     * unknown id.
     */
    private final int backgroundColorRes;
    private Card card;

    // Misc
    public PodcastListViewModel(@NonNull List<PodcastItemViewModel> podcasts, int backgroundColorRes, Card card) {
        super(0, 0, card, 3, null);
        // The caller's list is stored by reference, so later changes to it show through
        // getPodcasts.
        this.podcasts = podcasts;
        this.backgroundColorRes = backgroundColorRes;
        this.card = card;
    }

    public Card getCard() {
        return this.card;
    }

    @Override
    public int getBackgroundColor() {
        return this.backgroundColorRes;
    }

    public final void applyBackgroundColor(@NonNull ViewGroup viewGroup) {
        viewGroup.setBackgroundColor(ContextCompat.getColor(viewGroup.getContext(), this.getBackgroundColor()));
    }

    public final List<PodcastItemViewModel> getPodcasts() {
        return this.podcasts;
    }
}
