/*
 * Loads an image from a URL into an ImageView through Glide, with a placeholder drawable. The
 * request options are built once in the constructor from the placeholder and reused by every load
 * call. Factory lets callers create loaders with or without an explicit placeholder.
 */
package com.brirevio.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brirevio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GlideImageLoader implements ImageLoader {
    private final int placeholder;
    private final String url;
    private final RequestOptions requestOptions;

    public GlideImageLoader(String url, int placeholder) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.placeholder = placeholder;
        RequestOptions options = new RequestOptions().placeholder(placeholder).centerCrop();
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions().placeho\u2026placeholder).centerCrop()");
        this.requestOptions = options;
    }

    public GlideImageLoader(String url, int placeholder, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask swaps the passed placeholder for the generic drawable; a mask
        // without it keeps the argument.
        this(url, (defaultsMask & 2) != 0 ? R.drawable.ic_bridator_generic_122x122 : placeholder);
    }

    @Override
    public void load(Context context, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Glide.with(context).load(this.url).apply(this.requestOptions).into(imageView);
    }


    public static final class Factory {
        public static GlideImageLoader createAsset(Factory factory, String url, int placeholder, int defaultsMask,
                Object marker) {
            // Same defaulting as the masked constructor but routed through create, so both ways
            // build identical loaders.
            return factory.create(url, (defaultsMask & 2) != 0 ? R.drawable.ic_bridator_generic_122x122 : placeholder);
        }

        public final GlideImageLoader create(String url, int placeholder) {
            Intrinsics.checkNotNullParameter(url, "url");
            return new GlideImageLoader(url, placeholder);
        }
    }
}
