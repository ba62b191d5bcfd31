/*
 * A list item that shows one image loaded from a URL. One callback fills both the primary and
 * secondary action slots of BaseItem, so a primary click and an attach run the same code.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.util.GlideImageLoader;
import com.brirevio.util.GlideImageLoader2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ImageCardItem2 extends BaseItem {
    private Card card;
    private final String imageUrl;

    public ImageCardItem2(String title, String imageUrl, Function0<Unit> detailAction, Card card) {
        // The detail action is passed twice, once for each action slot of BaseItem.
        super(title, detailAction, detailAction, card);
        Intrinsics.checkNotNullParameter(detailAction, "detailAction");
        this.imageUrl = imageUrl;
        this.card = card;
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    @Override
    public void loadImage(Context context, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // A null URL becomes an empty string before it reaches the Glide loader.
        GlideImageLoader2.INSTANCE.loadAsset(context, imageView, new GlideImageLoader(this.imageUrl == null ? "" : this.imageUrl, 0, 2, null));
    }

    public final void applyBackground(Context context, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "rootView");
        viewGroup.setBackground(ContextCompat.getDrawable(context, R.color.defaultBackground));
    }
}
