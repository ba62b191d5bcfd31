/*
 * A card item with no content of its own that only carries an optional Card; the no-argument
 * constructor goes through the mask constructor with bit 1 set, which gives a null card.
 */
package com.brirevio.ui.shared.adapter.card;

import androidx.annotation.Nullable;

import com.appboy.models.cards.Card;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptyCardItem extends BaseCard {
    @Nullable
    private Card card;

    public EmptyCardItem() {
        this(null, 1, null);
    }

    public EmptyCardItem(@Nullable Card card) {
        super(0, 0, card, 3, null);
        // Kept here as well as being passed to BaseCard, because getCard returns this field.
        this.card = card;
    }

    // Applies the Kotlin default arguments selected by defaultsMask.
    public EmptyCardItem(Card card, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : card);
    }

    @Nullable
    @Override
    public Card getCard() {
        return card;
    }
}
