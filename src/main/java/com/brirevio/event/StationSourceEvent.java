/*
 * Immutable record that pairs a station with a source string and an optional Integer position; any
 * of the three may be null.
 */
package com.brirevio.event;

import com.brirevio.api.response.StationsPayload;

public final class StationSourceEvent extends BaseEvent {

    private final StationsPayload.Station station;

    private final String source;

    private final Integer position;

    public StationSourceEvent(StationsPayload.Station station, String source, Integer position) {
        this.station = station;
        this.source = source;
        this.position = position;
    }

    /**
     * Defaults constructor. Bit 4 of mask replaces position with null, while station and source
     * are always taken as passed.
     */
    public /* synthetic */ StationSourceEvent(StationsPayload.Station station, String source, Integer position, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(station, source, (mask & 4) != 0 ? null : position);
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final String getSource() {
        return this.source;
    }

    public final StationsPayload.Station getStation() {
        return this.station;
    }
}
