package com.brirevio.network.goliath.events;

/**
 * Posted after each page of the station download with the share of pages loaded so far, 0 to 100.
 */
public class StationProgressEvent {
    private Integer mPercentage;

    public StationProgressEvent(Integer percentage) {
        mPercentage = percentage;
    }

    public Integer getPercentage() {
        return mPercentage;
    }
}
