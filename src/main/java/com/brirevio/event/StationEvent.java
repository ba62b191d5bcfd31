/*
 * Immutable event that hands one station from the stations payload to subscribers; nothing checks
 * the station for null.
 */
package com.brirevio.event;

import com.brirevio.api.response.StationsPayload.Station;

public final class StationEvent extends BaseEvent {
    private final Station station;

    public StationEvent(Station station) {
        super();
        this.station = station;
    }

    public final Station getStation() {
        return station;
    }
}
