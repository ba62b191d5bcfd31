/*
 * Builds a list row from a title, optional text and icon resource, two click actions and an
 * optional Card. The title, actions and card go to AbstractListItem, and the rest is kept locally.
 * The adapter reads getIconRes and getCard and calls loadImage, which forwards the item's text to
 * the inherited three-argument loadImage.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appboy.models.cards.Card;
import com.brirevio.clip.Station;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageCardItem extends AbstractListItem implements BaseListItem {

    private final int index;
    private final String text;
    private final Integer iconRes;
    private final Station station;
    private Card card;

    public ImageCardItem(int index,
                         @NonNull String title,
                         @Nullable String text,
                         @Nullable Integer iconRes,
                         @NonNull Function0<Unit> primaryAction,
                         @NonNull Function0<Unit> secondaryAction,
                         Station station,
                         @Nullable Card card) {
        super(title, null,
                primaryAction,
                secondaryAction, null, card, 16, null);
        this.index = index;
        this.text = text;
        this.iconRes = iconRes;
        this.station = station;
        this.card = card;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void loadImage(@NotNull Context context,
                          @NotNull ImageView imageView) {
        // A null text is replaced with an empty string, so the inherited overload never receives
        // null.
        loadImage(context, imageView, text != null ? text : "");
    }
}
