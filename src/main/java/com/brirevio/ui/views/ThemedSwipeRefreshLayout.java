/*
 * Swipe-refresh layout that sets its progress spinner to the single ultramarine color resource as
 * soon as it is constructed, so every instance uses that color.
 */
package com.brirevio.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirevio.R;

public final class ThemedSwipeRefreshLayout extends SwipeRefreshLayout {

    public ThemedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        super.setColorSchemeResources(new int[] { R.color.ultramarine });
    }

} // ThemedSwipeRefreshLayout
