/*
 * Groups the four Edges that surround one list row; they are fixed once built and are only exposed
 * through getters.
 */
package com.brirevio.ui.shared.adapter.decorator;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings("WeakerAccess")
public class ItemDecoration {

    public ItemDecoration() {
        this(null, null, null, null, 15, null);
    }

    /**
     * Stores the edges as given, so a null here stays null; the mask constructor instead fills
     * every cleared side with a fresh empty Edge.
     */
    public ItemDecoration(Edge left, Edge top, Edge right, Edge bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Default-argument bridge: each set bit in the mask replaces that edge with an empty one
    public ItemDecoration(Edge left,
                          Edge top,
                          Edge right,
                          Edge bottom,
                          int i,
                          DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 13 is 1|4|8, which replaces left, right and bottom and keeps only the
        // passed top edge.
        this((i & 1) != 0 ? new Edge(null, 0, 3, null) : left,
                (i & 2) != 0 ? new Edge(null, 0, 3, null) : top,
                (i & 4) != 0 ? new Edge(null, 0, 3, null) : right,
                (i & 8) != 0 ? new Edge(null, 0, 3, null) : bottom);
    }

    private final Edge left;
    private final Edge top;
    private final Edge right;
    private final Edge bottom;

    public final Edge getBottom() {
        return bottom;
    }

    public final Edge getLeft() {
        return left;
    }

    public final Edge getRight() {
        return right;
    }

    public final Edge getTop() {
        return top;
    }
}
