/*
 * Base for the app's action bars: each subclass inflates its own layout into this LinearLayout and
 * registers that layout's root through setRootView. setNewBackgroundColor colors that registered
 * root, so it requires setRootView to have run first; setTitle does nothing unless a subclass
 * overrides it.
 */
package com.brirevio.ui.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class BaseActionBar extends LinearLayout {
    public static final Companion Companion = new Companion();

    protected ViewGroup rootView;

    public BaseActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected final ViewGroup getRootViewGroup() {
        return rootView;
    }

    public void setNewBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    protected final void setRootView(ViewGroup viewGroup) {
        this.rootView = viewGroup;
    }

    public void setTitle(String title) {}

    public static final class Companion {
        private Companion() {}
    }
}
