/*
 * Gives a view a rounded-rectangle outline. The framework calls getOutline, which spans the view's
 * current width and height from its top-left corner, so the shape follows size changes.
 */
package com.brirevio.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * RoundedOutlineProvider – clips a view outline to a rounded rectangle
 * using the given corner radius (30 when no radius is given).
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    private float cornerRadius;

    public static final class OutlineCompanion {
        private OutlineCompanion() {}
    }

    private static final float DEFAULT_CORNER_RADIUS = 30f;
    public static final RoundedOutlineProvider.OutlineCompanion Companion = new RoundedOutlineProvider.OutlineCompanion();

    public RoundedOutlineProvider(float cornerRadius) {
        super();
        this.cornerRadius = cornerRadius;
    }

    /** Uses the default corner radius. */
    public RoundedOutlineProvider() {
        this(DEFAULT_CORNER_RADIUS);
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // setRoundRect takes the radius in pixels, so the default of 30 is not scaled for screen
        // density.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.cornerRadius);
    }
}
