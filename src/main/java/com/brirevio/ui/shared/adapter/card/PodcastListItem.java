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

    public PodcastListItem(List list, int i, Card card, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(list, (i2 & 2) != 0 ? R.color.defaultBackground : i, (i2 & 4) != 0 ? null : card);
    }

    public PodcastListItem(List<PodcastItemViewModel> list, int i, Card card) {
        super(list, i, card);
        Intrinsics.checkNotNullParameter(list, "podcastList");
        this.podcasts = list;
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
