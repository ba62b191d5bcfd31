/*
 * A BaseLinearLayout subclass whose constructor just passes context and attributes up, plus an
 * empty Companion held in one static field.
 */
package com.brirevio.ui.podcast.details;

import android.content.Context;
import android.util.AttributeSet;

import com.brirevio.base.BaseLinearLayout;

public final class StationViewPage extends BaseLinearLayout {
    public static final Companion companion = new Companion();

    public StationViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
