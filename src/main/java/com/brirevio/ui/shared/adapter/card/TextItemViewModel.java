/*
 * Shows a fixed text and runs an optional callback when the item attaches. Both overrides call the
 * superclass first and then apply this item's own behavior.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.appboy.models.cards.Card;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextItemViewModel extends BaseCard {
    // Props
    private final String text;
    private final Function0<Unit> action;
    private Card card;


    // Misc
    public TextItemViewModel(String text, Function0<Unit> action, Card card) {
        super(0, 0, card, 3, null ) ;
        this.text = text;
        this.action = action;
        this.card = card;
    }


    // Methods
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Function0<Unit> action = this.action;
        if (action != null) {
            // A null action is skipped; otherwise it runs on every attach, not only the first.
            action.invoke();
        }

    }

    public Card getCard() {
        return this.card;
    }

    @Override
    public void bindDescription(@NonNull Context context, @NonNull TextView textView) {
        super.bindDescription(context, textView);
        // The superclass binds first, so this text replaces whatever it set.
        textView.setText(this.text);
    }
}
