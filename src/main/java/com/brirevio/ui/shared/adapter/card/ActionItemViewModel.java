/*
 * A clickable title entry: onPrimaryClick runs the superclass handling first and then the stored
 * action.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appboy.models.cards.Card;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionItemViewModel extends BaseCard {
    // Props
    private final String title;
    private final Function0<Unit> action;
    private Card card;

    // Misc
    public ActionItemViewModel(String title, Function0<Unit> action, Card card) {
        super(0, 0, card, 3, null);
        this.title = title;
        this.action = action;
        this.card = card;
    }

    @Override
    public void onPrimaryClick(@NonNull Context context) {
        super.onPrimaryClick(context);
        // The action must not be null; it is called directly on every click.
        this.action.invoke();
    }

    public Card getCard() {
        return this.card;
    }

    public final String getTitle() {
        return this.title;
    }
}
