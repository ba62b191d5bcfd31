/*
 * Stand-in for Google's IMA SDK (com.google.ads.interactivemedia.v3, which no registry here serves): an ad
 * SDK that answers "no ad". See AdsLoader.java.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {
    public interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }

    private final AdError error;

    AdErrorEvent(AdError error) {
        this.error = error;
    }

    public AdError getError() {
        return error;
    }
}
