/*
 * Builds an Edge with no drawable, so only its pixel size, read from a dimension resource, takes
 * effect as blank space.
 */
package com.brirevio.ui.shared.adapter.decorator;

import android.content.Context;

import com.brirevio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptySpaceEdge extends Edge {

    public EmptySpaceEdge(Context context, int sizeResourceId) {
        // Mask 1 nulls the drawable, and bit 2 stays clear, so this pixel size is kept.
        super(null, context.getResources().getDimensionPixelOffset(sizeResourceId), 1, null);
    }

    public EmptySpaceEdge(Context context,
                          int sizeResourceId,
                          int i,
                          DefaultConstructorMarker defaultConstructorMarker) {
        this(context,
                (i & 2) != 0 ? R.dimen.spacer_1 : sizeResourceId);
    }
}
