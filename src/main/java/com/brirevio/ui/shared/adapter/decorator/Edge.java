package com.brirevio.ui.shared.adapter.decorator;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One side of an item's decoration: an optional drawable and a size in pixels.
 */
@SuppressWarnings("WeakerAccess")
public class Edge {

    /**
     * Mask 3 gives a null drawable and size 0.
     */
    public Edge() {
        this(null, 0, 3, null);
    }

    public Edge(Drawable drawable, int i) {
        this.drawable = drawable;
        this.size = i;
    }

    // Default-argument bridge: without a size, the drawable's intrinsic height is used
    public Edge(Drawable drawable,
                int i,
                int i2,
                DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 drops the drawable. Bit 2 then takes the size from the drawable, or 0 when it is
        // null, so mask 3 always yields size 0.
        this((i2 & 1) != 0 ? null : drawable,
                (i2 & 2) != 0
                        ? ((i2 & 1) != 0 ? null : drawable) != null
                        ? ((i2 & 1) != 0 ? null : drawable).getIntrinsicHeight() : 0 : i);
    }

    private final Drawable drawable;

    private final int size;

    public final Drawable getDrawable() {
        return drawable;
    }

    public final int getSize() {
        return size;
    }
}
