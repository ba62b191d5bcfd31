/*
 * Turns the vertical offsets that AppBarLayout reports into one of three state codes, and calls
 * the subclass's onStateChanged only when the code differs from the last one seen. currentState
 * holds that last code for each listener, while the three codes are static and shared by all
 * instances. Subclasses supply onStateChanged and register the listener with the app bar.
 */
package com.brirevio.station.presenter;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

// Reports expanded, collapsed or intermediate state of the app bar, only when it changes.
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Never assigned, so the expanded code is the int default 0; collapsed is 1 and intermediate
     * is 2.
     */
    private static int expandedState;
    private static int intermediateState;
    public static final Companion Companion;

    private static int collapsedState = 1;
    private int currentState;

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getCollapsedState() {
            return AppBarStateListener.getCollapsedState();
        }
    }

    static {
        Companion = new Companion(null);
        intermediateState = 2;
    }

    public AppBarStateListener() {
        // Starting at intermediate means the first offset of 0 or a full collapse fires a
        // callback, while a first offset in between fires none.
        this.currentState = intermediateState;
    }

    public static final int getCollapsedState() {
        return collapsedState;
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, int state);

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int state;
        if (verticalOffset == 0) {
            state = this.currentState;
            int expanded = expandedState;
            if (state != expanded) {
                onStateChanged(appBarLayout, expanded);
            }
            state = expandedState;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = this.currentState;
            int collapsed = collapsedState;
            if (state != collapsed) {
                onStateChanged(appBarLayout, collapsed);
            }
            state = collapsedState;
        } else {
            state = this.currentState;
            int intermediate = intermediateState;
            if (state != intermediate) {
                onStateChanged(appBarLayout, intermediate);
            }
            state = intermediateState;
        }
        this.currentState = state;
    }
}
