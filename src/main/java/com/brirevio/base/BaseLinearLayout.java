/*
 * Abstract LinearLayout base with the context-and-attributes constructor used for XML inflation;
 * onFinishInflate only defers to LinearLayout.
 */
package com.brirevio.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {

    public BaseLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
