/*
 * A plain titled card that runs a supplied action whenever it is selected, after the default
 * selection handling.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;

import com.appboy.models.cards.Card;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TitleCard extends BaseCard {
    private final String title;

    private final Function0<Unit> action;

    private Card card;

    public TitleCard(String title, Function0<Unit> action, Card card) {
        // Mask 3 sets bits 1 and 2, so layout and background come from BaseCard's defaults while
        // the card argument passes through.
        super(0, 0, card, 3, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        this.title = title;
        this.action = action;
        this.card = card;
    }

    // Default-argument constructor: the bits set in mask select the default values.
    public TitleCard(String title, Function0<Unit> action, Card card, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Only bit 4 matters: when it is set, the card becomes null.
        this(title, action, (mask & 4) != 0 ? null : card);
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void onPrimaryClick(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onPrimaryClick(context);
        action.invoke();
    }

    public final String getTitle() {
        return title;
    }
}
