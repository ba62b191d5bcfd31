/*
 * Records an "Interactive Action" on a show: ShowEvent fills the show and station fields, this
 * adds the interaction type, and both properties and payload return that same map.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload.Station;
import com.brirevio.manager.AnalyticsManager;

import java.util.HashMap;

/**
 * Interactive Action (Action Selected)
 */
public final class InteractiveActionEvent extends ShowEvent {
    private String eventName;

    public InteractiveActionEvent(String showId, String showName, Station station, String interaction) {
        super(showId, showName, station);
        this.eventName = "Interactive Action";

        HashMap<String, Object> map = super.getEventMap();
        map.put("Station ID", String.valueOf(station.getStationId()));
        map.put("Station Name", String.valueOf(station.getName()));
        // The interaction text goes through AnalyticsManager.Companion.mapInteractionName before it is
        // stored, so playback command names become readable labels.
        map.put("Interaction Type", AnalyticsManager.Companion.mapInteractionName(interaction));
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
