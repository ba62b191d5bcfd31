/*
 * LinearLayout base for detail rows that are inflated from XML and then filled by bind() with a
 * DetailItem and the shared EventBus.
 */
package com.brirevio.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brirevio.episode.EventBus;
import com.brirevio.ui.podcast.details.items.DetailItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseItemView extends LinearLayout {

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Only this two-argument constructor exists, so the view can be built by XML inflation but not
     * in code from a context alone; both arguments go to Intrinsics.checkNotNullParameter together with their parameter
     * names.
     */
    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    public abstract void bind(DetailItem item, EventBus rxEventBus);

}
