/*
 * Records a "Player Controls Interacted" event: StationEvent stores the station fields, the stream
 * and interaction types are then added as given, and getDetails exposes the whole map.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload.Station;

import java.util.HashMap;

/**
 *Player Controls Interacted
 */
public final class PlayerControlsInteractedEvent extends StationEvent {
    private String eventName;

    public PlayerControlsInteractedEvent(Station station, String streamType, String interactionType) {
        super(station);

        this.eventName = "Player Controls Interacted";
        HashMap<String, Object> map = super.getEventMap();
        // Neither value is checked, so a null argument is stored as a null entry.
        map.put("Stream Type", streamType);
        map.put("Interaction Type", interactionType);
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
