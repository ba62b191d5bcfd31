/*
 * Linear layout manager whose scrolling can be switched off per axis, with predictive item
 * animations always disabled.
 */
package com.brirevio.ui.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ScrollControllableLinearLayoutManager extends LinearLayoutManager {
    private boolean verticalScrollEnabled;
    private boolean horizontalScrollEnabled;

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Returns false while horizontal scrolling is off and otherwise defers to the superclass.
        // canScrollVertically does the same for vertical.
        return !this.horizontalScrollEnabled ? false : super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return !this.verticalScrollEnabled ? false : super.canScrollVertically();
    }

    public final void setHorizontalScrollEnabled(boolean enabled) {
        // The new value is used at the next scroll check; no relayout is requested.
        this.horizontalScrollEnabled = enabled;
    }

    public ScrollControllableLinearLayoutManager(Context context, int orientation, boolean reverse) {
        super(context, orientation, reverse);
        // Both axes start enabled; the superclass still refuses the axis that does not match the
        // orientation.
        this.verticalScrollEnabled = true;
        this.horizontalScrollEnabled = true;
    }
}
