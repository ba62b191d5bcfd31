/*
 * Stand-in for Google Mobile Ads' AdListener (ad services are not rebuilt here): the load outcomes
 * an ad view reports.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The error code the stand-in ad views report: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
