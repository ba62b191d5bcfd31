/*
 * The styleable attribute arrays that custom views read in their constructors, each the R.styleable array of that name.
 */
package com.brirevio;

public final class Styleable {

    public static final int[] ControllableSlidingPanelUpLayout = R.styleable.ControllableSlidingPanelUpLayout;
    public static final int[] DecoratedRecyclerView = R.styleable.DecoratedRecyclerView;
    public static final int[] ExpandTab = R.styleable.ExpandTab;

    private Styleable() {
    }
}
