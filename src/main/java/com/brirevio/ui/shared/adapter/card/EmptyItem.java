/*
 * Placeholder card with no content and no card of its own; it overrides nothing from BaseCard.
 */
package com.brirevio.ui.shared.adapter.card;

public final class EmptyItem extends BaseCard {

    public EmptyItem() {
        super(0, 0, null, 7, null);
    }
}
