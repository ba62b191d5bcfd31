/*
 * Concrete StationItemBase that keeps its own reference to the same station, because the base
 * field is private.
 */
package com.brirevio.model;

import com.brirevio.api.response.StationsPayload.Station;

public final class StationItem extends StationItemBase {
    private final Station station;

    public StationItem(Station station) {
        super(station);
        this.station = station;
    }
}
