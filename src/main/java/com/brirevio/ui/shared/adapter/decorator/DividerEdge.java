/*
 * Builds an Edge from a drawable resource and a size resource, both resolved through the given
 * Context's resources and theme.
 */
package com.brirevio.ui.shared.adapter.decorator;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.brirevio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DividerEdge extends Edge {

    public DividerEdge(Context context, int drawableId, int sizeResourceId) {
        super(ResourcesCompat.getDrawable(context.getResources(), drawableId, context.getTheme()),
                context.getResources().getDimensionPixelOffset(sizeResourceId));
    }

    // Default-argument bridge: a set bit in the mask selects the default value for that argument
    public DividerEdge(Context context,
                       int drawableId,
                       int sizeResourceId,
                       int i,
                       DefaultConstructorMarker defaultConstructorMarker) {
        // Callers here pass mask 4 with size 0, so bit 4 swaps the size for R.dimen.spacer_1 while
        // bit 2 stays clear and the given drawable is kept.
        this(context,
                (i & 2) != 0 ? R.drawable.decorator_divider : drawableId,
                (i & 4) != 0 ? R.dimen.spacer_1 : sizeResourceId);
    }
}
