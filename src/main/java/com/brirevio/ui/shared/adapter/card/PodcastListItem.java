package com.brirevio.ui.shared.adapter.card;

import com.appboy.models.cards.Card;
import com.brirevio.R;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastListItem extends PodcastListViewModel {
    private Card card;
    private final int backgroundColorRes;
    private final List<PodcastItemViewModel> podcasts;

    public PodcastListItem(List podcastList, int i, Card card, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(podcastList, (mask & 2) != 0 ? R.color.defaultBackground : i, (mask & 4) != 0 ? null : card);
    }

    public PodcastListItem(List<PodcastItemViewModel> podcastList, int i, Card card) {
        super(podcastList, i, card);
        Intrinsics.checkNotNullParameter(podcastList, "podcastList");
        this.podcasts = podcastList;
        this.backgroundColorRes = i;
        this.card = card;
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    @Override
    public int getBackgroundColor() {
        return this.backgroundColorRes;
    }

    public final List<PodcastItemViewModel> getPodcastList() {
        return this.podcasts;
    }
}
