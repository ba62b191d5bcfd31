/*
 * Records a "Show Shared" event from plain strings through ShowEvent's string constructor, so only
 * a null partner is defaulted, then adds the share type and source; properties and payload both
 * return the full map.
 */
package com.brirevio.analytics.station;

import java.util.HashMap;

/**
 * Show Shared Event
 */
public final class ShowSharedEvent extends ShowEvent {
    private String eventName;

    public ShowSharedEvent(String showId, String showName, String stationId, String stationName,
                           String format, String partnerId, String market, String category,
                           String shareType, String sharedSource) {
        super(showId, showName, stationId, stationName, format, partnerId, market, category);

        this.eventName = "Show Shared";
        HashMap<String, Object> map = super.getEventMap();
        // The share type and source are stored as given, null included.
        map.put("Share Type", shareType);
        map.put("Shared Source", sharedSource);
    }

    @Override
    public HashMap<String, Object> getProperties() {
        return super.getEventMap();
    }

    @Override
    public HashMap<String, Object> getPayload() {
        return super.getEventMap();
    }

    @Override
    protected String getEventName() {
        return this.eventName;
    }
}
