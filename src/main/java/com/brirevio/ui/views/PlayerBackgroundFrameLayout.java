/*
 * Constraint layout that supplies a blurred player background. It inflates its own layout, keeps
 * the artwork image view found there, and exposes that view and a bitmap capture of the whole
 * layout through BlurBackgroundView.
 */
package com.brirevio.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.R;
import com.brirevio.util.graphics.BitmapUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlayerBackgroundFrameLayout extends ConstraintLayout implements BlurBackgroundView {
    private final ImageView artworkView;

    @Override
    public ImageView getImageViewForBlur() {
        return this.artworkView;
    }

    @Override
    public Bitmap getBackgroundBitmap() {
        // BitmapUtils is called anew on each request; no bitmap is kept in this class.
        return BitmapUtils.captureBitmap(this);
    }

    public PlayerBackgroundFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.player_background_frame_layout, this);
        // Looked up once after inflation into a final field, so the layout must contain this id as
        // an ImageView.
        View artwork = this.findViewById(R.id.blurred_content_artwork);
        this.artworkView = (ImageView)artwork;
    }

    // Mask bit 2 defaults attrs to null, bit 4 defaults defStyle to 0
    public PlayerBackgroundFrameLayout(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public PlayerBackgroundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
}
