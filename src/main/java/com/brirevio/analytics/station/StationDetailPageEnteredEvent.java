/*
 * Records "Station Detail Page Entered" with the source page and an optional source module on top
 * of StationEvent's fields; getDetails exposes the whole map.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload.Station;

import java.util.HashMap;

/**
 *
 * Station Detail Page Entered Event
 *
 */
public final class StationDetailPageEnteredEvent extends StationEvent {
    private String eventName;

    public StationDetailPageEnteredEvent(Station station, String source, Integer sourceModule) {
        super(station);

        this.eventName = "Station Detail Page Entered";
        HashMap<String, Object> map = super.getEventMap();
        map.put("Source Page", source);
        // The module is stored as an int only when present, so no null module entry appears; the
        // source page is stored even when null.
        if (sourceModule != null) {
            map.put("Source Module", sourceModule.intValue());
        }
    }

    @Override
    public HashMap<String, Object> getDetails() {
        return super.getEventMap();
    }

    @Override
    protected String getEventName() {
        return this.eventName;
    }
}
