/*
 * Stand-in for Google's IMA SDK (com.google.ads.interactivemedia.v3, which no registry here serves): an ad
 * SDK that answers "no ad". See AdsLoader.java.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdPodInfo {
    private final int totalAds;
    private final int adPosition;
    private double maxDuration;

    AdPodInfo(int totalAds, int adPosition) {
        this.totalAds = totalAds;
        this.adPosition = adPosition;
    }

    public int getTotalAds() {
        return totalAds;
    }

    public int getAdPosition() {
        return adPosition;
    }

    /** The pod's longest play time in seconds. */
    public double getMaxDuration() {
        return maxDuration;
    }
}
