/*
 * Image item that loads its image from an optional url, optionally tints it, and hides the whole
 * view it is bound to. The protected no-argument constructor passes nulls to the base item, and
 * every field starts out null.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import com.appboy.models.cards.Card;
import com.brirevio.util.GlideImageLoader;
import com.brirevio.util.GlideImageLoader2;

public final class TintedImageItem extends BaseItem {
    private String url;
    private Integer tintColor;
    private Card card;

    @Override
    public void bindView(Context context, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.bindView(context, view);
        // Visibility 8 is View.GONE; it is set after the base binding, so it overrides whatever
        // visibility the base set.
        view.setVisibility(8);
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    @Override
    public void bindImage(Context context, ImageView imageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
        super.bindImage(context, imageView);
        Integer tintColor = this.tintColor;
        // A tint list is applied only when tintColor is non-null; otherwise the image's current
        // tint is left alone.
        if (tintColor != null) {
            imageView.setImageTintList(ColorStateList.valueOf(tintColor.intValue()));
        }
    }

    @Override
    public void loadImage(Context context, final ImageView imageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
        // A null url becomes an empty string before the GlideImageLoader is built, so the loader
        // is never given null.
        String url = this.url;
        GlideImageLoader2.INSTANCE.load(context, imageView, new GlideImageLoader(url == null ? "" : url, 0, 2, null));
    }

    protected TintedImageItem() {
        super(null, null, null, null);
    }
}
