/*
 * A page layout that only forwards its context and attributes to BaseLinearLayout; its Companion
 * has a private constructor, so the static field is its single instance.
 */
package com.brirevio.ui.podcast.details;

import android.content.Context;
import android.util.AttributeSet;

import com.brirevio.base.BaseLinearLayout;

public final class ListViewPage extends BaseLinearLayout {
    public static final Companion companion = new Companion();

    public ListViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
