/*
 * Records "Station Listen Started" with the source, the output, the rewind flag and a derived
 * stream type on top of StationEvent's fields. It also stores the ID and name of the last played
 * station in the custom map. getDetails exposes the event map.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload.Station;

import java.util.HashMap;

/**
 * Station Listen Started Event
 *
 */
public final class StationListenStartedEvent extends StationEvent {
    private String eventName;

    public StationListenStartedEvent(Station station, String source, String outputSource,
                                     boolean rewindShare, boolean isExclusive, String sourceModule) {
        super(station);

        this.eventName = "Station Listen Started";
        HashMap<String, Object> map = super.getEventMap();
        if (sourceModule != null) {
            map.put("Source Module", sourceModule);
        }
        map.put("Source Page", source);
        map.put("Output Source", outputSource);
        map.put("Rewind Share", rewindShare);
        // rewindShare takes priority over isExclusive: true gives "Interactive"; otherwise an
        // exclusive stream gives "Exclusive" and anything else gives "Live".
        map.put("Stream Type", rewindShare ? "Interactive" : isExclusive ? "Exclusive" : "Live");
        HashMap<String, Object> map2 = super.getCustomMap();
        map2.put("Last Station Played", String.valueOf(station.getStationId()));
        // Unlike the name in the event map, this entry is not defaulted, so a null name is stored
        // as null.
        map2.put("Last Station Played Name", station.getName());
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
