/*
 * WebView that keeps its parent from intercepting its touch gestures. On a down action it asks the
 * parent to stop intercepting, and on an up action it allows interception again. Overscrolling
 * repeats the request.
 */
package com.brirevio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

public final class ScrollableWebView extends WebView {
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions, cancel among them, leave the
        // parent's setting unchanged.
        switch(event.getAction()) {
        case 0:
            ViewParent parent = this.getParent();
            boolean disallow = true;
            parent.requestDisallowInterceptTouchEvent(disallow);
            break;
        case 1:
            parent = this.getParent();
            disallow = false;
            parent.requestDisallowInterceptTouchEvent(disallow);
        }

        // The event always continues to the WebView's own handling, whatever the parent was told.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Called on this view, which as a ViewGroup forwards the request up its parent chain.
        this.requestDisallowInterceptTouchEvent(true);
    }

    public ScrollableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
