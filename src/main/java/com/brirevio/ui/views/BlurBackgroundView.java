/*
 * Contract for backgrounds that supply a snapshot bitmap and an ImageView for blurring. The two
 * setters match View's own signatures.
 */
package com.brirevio.ui.views;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface BlurBackgroundView {

    public abstract Bitmap getBackgroundBitmap();

    public abstract ImageView getImageViewForBlur();

    public abstract void setBackground(Drawable drawable);

    public abstract void setBackgroundColor(int color);
}
