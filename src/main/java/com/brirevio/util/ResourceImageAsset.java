/*
 * Puts a drawable resource into an ImageView, the local counterpart of GlideImageLoader for cards
 * that show the app's own artwork (the track card's default avatar).
 */
package com.brirevio.util;

import android.content.Context;
import android.widget.ImageView;

import com.brirevio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResourceImageAsset implements ImageLoader {
    private final int drawableRes;
    private final int placeholder;

    public ResourceImageAsset(int drawableRes, int placeholder) {
        this.drawableRes = drawableRes;
        this.placeholder = placeholder;
    }

    public ResourceImageAsset(int drawableRes, int placeholder, int defaultsMask, DefaultConstructorMarker marker) {
        // As in GlideImageLoader, bit 2 of defaultsMask stands for the generic drawable placeholder.
        this(drawableRes, (defaultsMask & 2) != 0 ? R.drawable.ic_bridator_generic_122x122 : placeholder);
    }

    @Override
    public void load(Context context, ImageView imageView) {
        imageView.setImageResource(drawableRes != 0 ? drawableRes : placeholder);
    }
}
