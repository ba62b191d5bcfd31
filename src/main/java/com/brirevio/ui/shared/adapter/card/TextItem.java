/*
 * A text card that puts its main text in the description view, with an optional drawable above it,
 * and its secondary text in the subtitle view.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.text.Spanned;
import android.widget.TextView;

import com.appboy.models.cards.Card;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextItem extends BaseCard {
    private Spanned spannedText;
    private String text;
    private String fallbackText;
    private int drawableRes;
    private int spacing;

    public TextItem(String text, String fallbackText, int drawableRes, int spacing, Card card, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 in mask sets spacing to 0, and bit 16 sets the card to null.
        this(text, fallbackText, drawableRes, (mask & 8) != 0 ? 0 : spacing, (mask & 16) != 0 ? null : card);
    }

    public TextItem(String text, String fallbackText, int drawableRes, int spacing, Card card) {
        super(0, 0, card, 3, null);
        this.text = text;
        this.fallbackText = fallbackText;
        this.drawableRes = drawableRes;
        this.spacing = spacing;
    }

    @Override
    public void bindSubtitle(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        // A spanned value, when present, takes priority over the plain fallback string.
        CharSequence spanned = this.spannedText;
        if (spanned == null) {
            spanned = this.fallbackText;
        }
        textView.setText(spanned);
    }

    @Override
    public void bindDescription(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        super.bindDescription(context, textView);
        textView.setText(this.text);
        int i = this.drawableRes;
        // The drawable goes in the top slot only; a resource id of 0 leaves the text with no
        // compound drawable.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, i, 0, 0);
    }
}
