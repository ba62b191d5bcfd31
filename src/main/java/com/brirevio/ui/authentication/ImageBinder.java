/*
 * Binds images to an ImageView either from a Drawable or from a URL. The static setImage and
 * loadImage entry points just forward to the companion. setDrawable ignores a null drawable, and
 * loadUrl hands a non-empty URL to GlideImageLoader2 or shows a bundled generic image otherwise.
 */
package com.brirevio.ui.authentication;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.brirevio.R;
import com.brirevio.util.GlideImageLoader2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ImageBinder {

    @NotNull
    public static final Companion Companion = new Companion(null);
    private static final String TAG = ImageBinder.class.getSimpleName();

    public static final void setImage(@NotNull ImageView imageView, Drawable drawable) {
        Companion.setDrawable(imageView, drawable);
    }

    public static final void loadImage(@NotNull ImageView imageView, String url) {
        Companion.loadUrl(imageView, url);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void setDrawable(ImageView iv, Drawable drawable) {
            Intrinsics.checkNotNullParameter(iv, "iv");
            // A null drawable leaves whatever image is already shown.
            if (drawable != null) {
                iv.setImageDrawable(drawable);
            }
        }

        // Falls back to the generic artwork when no URL is given
        public final void loadUrl(ImageView iv, String url) {
            Intrinsics.checkNotNullParameter(iv, "iv");
            boolean isEmpty = true;
            // Both null and the empty string count as empty; a URL made only of spaces does not.
            if (url != null && url.length() != 0) {
                isEmpty = false;
            }
            if (!isEmpty) {
                // The context comes from the view itself, so callers need not pass one.
                GlideImageLoader2.INSTANCE.loadWithDefaultPlaceholder(iv.getContext(), iv, url);
            } else {
                iv.setImageResource(R.drawable.ic_bridator_generic_122x122);
            }
        }
    }
}
