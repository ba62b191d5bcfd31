/*
 * Stand-in for Google's IMA SDK (com.google.ads.interactivemedia.v3, which no registry here serves): an ad
 * SDK that answers "no ad". See AdsLoader.java.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdEvent {
    public interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    public enum AdEventType {
        LOADED, STARTED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETED, ALL_ADS_COMPLETED,
        CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, PAUSED, RESUMED, SKIPPED, CLICKED, TAPPED, AD_PROGRESS, LOG
    }

    private final AdEventType type;
    private final Ad ad;

    AdEvent(AdEventType type, Ad ad) {
        this.type = type;
        this.ad = ad;
    }

    public AdEventType getType() {
        return type;
    }

    public Ad getAd() {
        return ad;
    }
}
