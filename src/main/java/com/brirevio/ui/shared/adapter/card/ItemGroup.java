/*
 * Groups carousel items under one card and exposes the same list it was given.
 */
package com.brirevio.ui.shared.adapter.card;

import com.appboy.models.cards.Card;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemGroup extends BaseCard {
    private Card card;
    private final List<CarouselImageItem> items;

    public ItemGroup(List<? extends CarouselImageItem> listItems, Card card) {
        // The card is stored here rather than passed to the parent, and getCard returns it.
        super(0, 0, null, 7, null);
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        this.items = (List<CarouselImageItem>) listItems;
        this.card = card;
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    public final List<CarouselImageItem> getItems() {
        return this.items;
    }
}
