/*
 * Card that shows a version string: the base card binds the description view first, then the
 * stored version text replaces whatever it set, and getCard returns the card given at
 * construction.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.widget.TextView;

import com.appboy.models.cards.Card;

/**
 * @property appVersion any string version be displayed on the card
 */
public final class AppVersionCard extends BaseCard {
    private final String appVersion;
    private Card card;

    public AppVersionCard(String appVersion, Card card) {
        super(0, 0, card, 3, null);
        this.appVersion = appVersion;
        this.card = card;
    }

    /**
     * When bit 2 of mask is set, the card argument is dropped and null is passed on, so a caller
     * can supply only the version.
     */
    public /* synthetic */ AppVersionCard(String appVersion, Card card, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(appVersion, (mask & 2) != 0 ? null : card);
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    @Override
    public void bindDescription(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
        super.bindDescription(context, textView);
        textView.setText(this.appVersion);
    }
}
