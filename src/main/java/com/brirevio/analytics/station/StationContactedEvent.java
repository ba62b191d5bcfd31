/*
 * Records "Station Contacted" by adding how the station was reached to StationEvent's station
 * fields; the contact method is stored as given and the properties are null.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload.Station;

import java.util.HashMap;

/**
 * Station Contacted Event
 */
public final class StationContactedEvent extends StationEvent {
    private String eventName;

    public StationContactedEvent(Station station, String contactMethod) {
        super(station);

        this.eventName = "Station Contacted";
        HashMap<String, Object> map = super.getEventMap();
        map.put("Contact Method", contactMethod);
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
