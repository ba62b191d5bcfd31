/*
 * Stand-in for Triton Digital's interstitial ad (shortened name g_2; an ad SDK that no registry here
 * serves, and ads are not rebuilt). It never has an ad: a load request (l) is answered at once through
 * the listener's failure callback (U0) with NO_AD, and asking for the ad's fragment (k) gives null,
 * so the player goes on with the stream.
 */
package com.tritondigital.ads;

import android.content.Context;
import android.os.Bundle;

public class g_2 {
    /** The error code of a request that found no ad. */
    public static final int NO_AD = 204;

    private c_2 listener;

    /** The interstitial's callbacks: B closed, a0 loaded, l1 finished, U0 failed with an error code. */
    public interface c_2 {
        void B(g_2 ad);

        void a0(g_2 ad);

        void l1(g_2 ad);

        void U0(g_2 ad, int errorCode);
    }

    public g_2(Context context) {
    }

    /** Sets the listener. */
    public void n(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request; the stand-in has none. */
    public void l(AdRequestBuilder request) {
        if (listener != null) {
            listener.U0(this, NO_AD);
        }
    }

    /** The fragment that shows the loaded ad; null, as no ad is ever loaded. */
    public h_2 k(Bundle args) {
        return null;
    }

    /** Releases the interstitial. */
    public void m() {
        listener = null;
    }
}
