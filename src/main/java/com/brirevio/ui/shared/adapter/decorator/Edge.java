/*
 * Holds one side of an item decoration: an optional drawable and a size in pixels, both fixed at
 * construction. An Edge with a null drawable and size 0 adds nothing.
 */
package com.brirevio.ui.shared.adapter.decorator;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings("WeakerAccess")
public class Edge {

    public Edge() {
        // Mask 3 sets both bridge bits, so the drawable becomes null and the size becomes 0.
        this(null, 0, 3, null);
    }

    public Edge(Drawable drawable, int size) {
        this.drawable = drawable;
        this.size = size;
    }

    // Default-argument bridge: without a size, the drawable's intrinsic height is used
    public Edge(Drawable drawable,
                int size,
                int mask,
                DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : drawable,
                (mask & 2) != 0
                        ? ((mask & 1) != 0 ? null : drawable) != null
                        ? ((mask & 1) != 0 ? null : drawable).getIntrinsicHeight() : 0 : size);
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
