/*
 * Stand-in for Triton Digital's synchronized companion banner (an ad SDK that no registry here
 * serves): an empty banner view (f_2) that keeps the cue point bundle it is given, shows no ad
 * and tells its listener that the banner failed to load.
 */
package com.tritondigital.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

public class SyncBannerView extends f_2 {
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
        if (cuePoint != null && getListener() != null) {
            getListener().b(this, ERROR_NO_INVENTORY);
        }
    }
}
