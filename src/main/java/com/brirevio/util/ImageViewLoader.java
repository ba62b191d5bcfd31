/*
 * Passes the view's own context, the view and the URL to GlideImageLoader2.INSTANCE.loadFitCenter,
 * so callers need only supply the view.
 */
package com.brirevio.util;

import android.widget.ImageView;

/**
 * ImageViewLoader – loads an image URL into an ImageView.
 */
public final class ImageViewLoader {

    /**
     * Loads the image at the given URL into the view; does nothing when the URL is null.
     */
    public static final void loadImage(ImageView imageView, String url) {
        if (url != null) {
            GlideImageLoader2.INSTANCE.loadFitCenter(
                    imageView.getContext(), imageView, url);
        }
    }
}
