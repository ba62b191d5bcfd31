/*
 * Frame layout that inflates the station details background layout into itself. For
 * BlurBackgroundView it exposes the blurred_content_artwork ImageView and a bitmap drawn from this
 * view. Its setBackground and setBackgroundColor come from View.
 */
package com.brirevio.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brirevio.R;
import com.brirevio.util.graphics.BitmapUtils;

public final class StationDetailsBackgroundFrameLayout
    extends FrameLayout implements BlurBackgroundView {

    private final ImageView blurredArtwork;

    public StationDetailsBackgroundFrameLayout(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before findViewById, because until then the artwork view is not a
        // child and the field would hold null.
        inflate(context, R.layout.station_details_background_frame_layout, this);
        View view = findViewById(R.id.blurred_content_artwork);
        this.blurredArtwork = (ImageView) view;
    }

    public StationDetailsBackgroundFrameLayout(Context context,
            AttributeSet attrs) {
        // Layout inflation from XML calls this two-argument form, which passes 0 so that no
        // default style attribute applies.
        this(context, attrs, 0);
    }

    @Override
    public Bitmap getBackgroundBitmap() {
        return BitmapUtils.captureBitmap(this);
    }

    @Override
    public ImageView getImageViewForBlur() {
        return this.blurredArtwork;
    }

} // StationDetailsBackgroundFrameLayout
