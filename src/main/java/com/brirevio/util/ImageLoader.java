/*
 * Abstraction for putting an image into an ImageView, implemented by GlideImageLoader.
 */
package com.brirevio.util;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void load(Context context, ImageView imageView);
}
