/*
 * Stand-in for Triton Digital's synchronized companion banner (an ad SDK that no registry here
 * serves): an empty view that keeps the cue point bundle it is given and shows no ad.
 */
package com.tritondigital.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SyncBannerView extends FrameLayout {
    private Bundle cuePoint;

    public SyncBannerView(Context context) {
        super(context);
    }

    public SyncBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes a stream cue point (shortened name, as the caller writes it); the stand-in shows no banner for it. */
    public void t(Bundle cuePoint) {
        this.cuePoint = cuePoint;
    }
}
