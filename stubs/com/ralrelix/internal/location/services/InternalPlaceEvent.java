/* Stand-in for the proximity SDK's place event (not in the checkout): the place entered or left, and its id and
 * UUID; the kind of event, its arrival and departure times and where it happened. */
package com.ralrelix.internal.location.services;

import com.ralrelix.internal.places.InternalPlace;

public class InternalPlaceEvent {
    public enum InternalPlaceEventType {
        ARRIVE_EVENT, DEPART_EVENT, DWELL_EVENT
    }

    private final InternalPlace internalPlace;
    private final InternalPlaceEventType eventType;
    private final double latitude;
    private final double longitude;

    public InternalPlaceEvent(InternalPlace internalPlace, InternalPlaceEventType eventType, double latitude,
                              double longitude) {
        this.internalPlace = internalPlace;
        this.eventType = eventType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public InternalPlace getInternalPlace() {
        return internalPlace;
    }

    public String getPlaceUuid() {
        return internalPlace.getUuid();
    }

    public Long getPlaceId() {
        return internalPlace.getId();
    }

    public InternalPlaceEventType getEventType() {
        return eventType;
    }

    public String getEventTypeAsString() {
        return eventType.name();
    }

    public long getArrivalTimeMillis() {
        return internalPlace.getEntryTimeMillis();
    }

    public long getDepartureTimeMillis() {
        return internalPlace.getExitTimeMillis();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
