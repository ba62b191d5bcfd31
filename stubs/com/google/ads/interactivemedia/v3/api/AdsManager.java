/*
 * Stand-in for Google's IMA SDK (com.google.ads.interactivemedia.v3, which no registry here serves): an ad
 * SDK that answers "no ad". See AdsLoader.java.
 */
package com.google.ads.interactivemedia.v3.api;

/** Never handed out by the stand-in AdsLoader (no ad is loaded); its controls do nothing. */
public class AdsManager {
    AdsManager() {
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
    }

    public void init() {
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
