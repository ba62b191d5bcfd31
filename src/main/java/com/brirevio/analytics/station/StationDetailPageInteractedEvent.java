/*
 * Records "Station Detail Page Interacted" with the selected module type, its display name and its
 * sort order on top of StationEvent's fields.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload.Station;

import java.util.HashMap;

/**
 * Station Detail Page Interacted Event
 *
 */
public final class StationDetailPageInteractedEvent extends StationEvent {
    private String eventName;

    public StationDetailPageInteractedEvent(Station station, String moduleType, String displayName, String sortOrder) {
        super(station);

        this.eventName = "Station Detail Page Interacted";
        HashMap<String, Object> map = super.getEventMap();
        map.put("Module Type Selected", moduleType);
        map.put("Display Name", displayName);
        // The sort order is kept as the given string and is not parsed; any of these three values
        // may be stored as null.
        map.put("Sort Order", sortOrder);
    }

    /**
     * This event offers no properties map, so callers get null.
     */
    @Override
    public HashMap<String, Object> getProperties() {
        return null;
    }

    @Override
    protected String getEventName() {
        return this.eventName;
    }
}
