/*
 * Carries a sign-in callback and a card. The callback is only stored and returned, never invoked
 * here, so whatever binds the view must call getSignInAction.
 */
package com.brirevio.ui.shared.adapter.card;

import com.appboy.models.cards.Card;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignInItemViewModel extends BaseCard {
    // Props
    private final Function0<Unit> signInAction;
    private Card card;

    // Misc
    public SignInItemViewModel(Function0<Unit> signInAction, Card card) {
        super(0, 0, card, 3, null);
        this.signInAction = signInAction;
        this.card = card;
    }

    public Card getCard() {
        return this.card;
    }

    public final Function0<Unit> getSignInAction() {
        return this.signInAction;
    }
}
