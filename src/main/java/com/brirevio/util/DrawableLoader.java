/*
 * Returns the drawable for a resource ID through ContextCompat, which handles differences between
 * Android versions; an unknown ID throws Resources.NotFoundException.
 */
package com.brirevio.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

/**
 * DrawableLoader – helper for loading drawables by resource ID.
 */
public final class DrawableLoader {

    public final Drawable loadDrawable(Context context, int resourceId) {
        return ContextCompat.getDrawable(context, resourceId);
    }
}
