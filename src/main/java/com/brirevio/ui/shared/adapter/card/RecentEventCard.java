/*
 * Shows a recently played event as a list row. The event's title and artist go to the superclass
 * as the row's text, and its image URL is loaded into the image slot. A fixed trailing string is
 * always shown and the action icon is always hidden.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appboy.models.cards.Card;
import com.brirevio.api.metadata.models.RecentEvent;
import com.brirevio.util.GlideImageLoader2;

public final class RecentEventCard extends AbstractListItem {
    private final String trailingText;

    private Card card;

    private final String imageUrl;

    public RecentEventCard(RecentEvent event, String trailingText, kotlin.jvm.functions.Function0<kotlin.Unit> primaryAction, kotlin.jvm.functions.Function0<kotlin.Unit> secondaryAction, Card card) {
        // A null event is accepted: title, artist and imageUrl then all become null instead of
        // throwing.
        super(event != null ? event.getTitle() : null, event != null ? event.getArtist() : null, primaryAction, secondaryAction, null, card, 16, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trailingText, "trailingText");
        this.trailingText = trailingText;
        this.card = card;
        this.imageUrl = event != null ? event.getImageUrl() : null;
    }

    // Default-argument constructor: the bits set in mask select the default values.
    public RecentEventCard(RecentEvent event, String trailingText, kotlin.jvm.functions.Function0<kotlin.Unit> primaryAction, kotlin.jvm.functions.Function0<kotlin.Unit> secondaryAction, Card card, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 0x10 replaces the card with null; for example, mask 0x10 yields an item whose
        // getCard returns null, while every other argument passes through unchanged.
        this(event, trailingText, primaryAction, secondaryAction, (mask & 0x10) != 0 ? null : card);
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void bindImage(Context context, ImageView imageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void bindTitle(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
        textView.setText(this.trailingText);
        // Visibility is forced to VISIBLE on every bind, so the trailing text shows whatever state
        // the view was in before.
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadImage(Context context, ImageView imageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
        // the placeholder argument is left at its default
        GlideImageLoader2.INSTANCE.loadWithDefaultPlaceholder(context, imageView, this.imageUrl);
    }
}
