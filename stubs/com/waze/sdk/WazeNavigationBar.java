/*
 * Stand-in for the Waze audio SDK's navigation bar (no registry serves the Waze SDK; it talks to the
 * installed Waze app, which is not rebuilt): an empty bar that never connects to Waze, so its listener
 * hears neither a connection (b) nor a disconnection (a).
 */
package com.waze.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WazeNavigationBar extends FrameLayout {
    /** Hears the bar's link to Waze: a() when it ends (true when handled), b() when it is made. */
    public interface e_2 {
        boolean a();

        void b();
    }

    private e_2 listener;

    public WazeNavigationBar(Context context) {
        super(context);
    }

    public WazeNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(e_2 listener) {
        this.listener = listener;
    }
}
