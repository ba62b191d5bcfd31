/*
 * Stand-in for Triton Digital's banner view under the shortened name f_2 that the player writes
 * (an ad SDK that no registry here serves). It keeps the banner sizes and the listener the player
 * gives it; SyncBannerView, its synchronized-banner subclass, loads no ad and reports that through
 * the listener.
 */
package com.tritondigital.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class f_2 extends FrameLayout {
    /** The banner listener: a = loaded, b = load failed (with an error code), c = closed. */
    public interface a {
        void a(f_2 bannerView);

        void b(f_2 bannerView, int errorCode);

        void c(f_2 bannerView);
    }

    /** Error code given to b when no ad can be had for a cue point. */
    public static final int ERROR_NO_INVENTORY = 204;

    private a listener;
    private int width;
    private int height;
    private int fallbackWidth;
    private int fallbackHeight;

    public f_2(Context context) {
        super(context);
    }

    public f_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the banner size and its fallback size. */
    public void s(int width, int height, int fallbackWidth, int fallbackHeight) {
        this.width = width;
        this.height = height;
        this.fallbackWidth = fallbackWidth;
        this.fallbackHeight = fallbackHeight;
    }

    public void setListener(a listener) {
        this.listener = listener;
    }

    /** Releases the banner (shortened name, as the caller writes it): it drops its listener. */
    public void q() {
        this.listener = null;
    }

    protected a getListener() {
        return listener;
    }
}
