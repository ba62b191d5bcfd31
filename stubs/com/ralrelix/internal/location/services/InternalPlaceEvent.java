/* Stand-in for the proximity SDK's place event (not in the checkout): the place entered or left, and its id and
 * UUID. */
package com.ralrelix.internal.location.services;

import com.ralrelix.internal.places.InternalPlace;

public class InternalPlaceEvent {
    private final InternalPlace internalPlace;

    public InternalPlaceEvent(InternalPlace internalPlace) {
        this.internalPlace = internalPlace;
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
}
