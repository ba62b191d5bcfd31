/* Stand-in for the proximity SDK's delayed place event (not in the checkout): a place entry held back for the place's
 * entry delay, with the beacon that saw it. */
package com.ralrelix.internal.place;

import com.ralrelix.internal.location.services.InternalPlaceEvent;

public class DelayPlaceEvent {
    private final String id;
    private long scheduledTime;
    private InternalPlaceEvent placeEvent;
    private String transmitterIdentifier;

    public DelayPlaceEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(long scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public InternalPlaceEvent getPlaceEvent() {
        return placeEvent;
    }

    public void setPlaceEvent(InternalPlaceEvent placeEvent) {
        this.placeEvent = placeEvent;
    }

    public String getTransmitterIdentifier() {
        return transmitterIdentifier;
    }

    public void setTransmitterIdentifier(String transmitterIdentifier) {
        this.transmitterIdentifier = transmitterIdentifier;
    }
}
