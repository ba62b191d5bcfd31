/*
 * Records which social media or contests row was used on a station as "Social Media And Contests",
 * adding the row name to StationEvent's station fields; its properties are null.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload.Station;

import java.util.HashMap;

/**
 * Social Media And Contests Event
 */
public final class SocialMediaAndContestsEvent extends StationEvent {
    private String eventName;

    public SocialMediaAndContestsEvent(Station station, String rowName) {
        super(station);

        this.eventName = "Social Media And Contests";
        super.getEventMap().put("Row Name", rowName);
    }

    @Override
    public HashMap<String, Object> getProperties() {
        return null;
    }

    @Override
    protected String getEventName() {
        return this.eventName;
    }
}
