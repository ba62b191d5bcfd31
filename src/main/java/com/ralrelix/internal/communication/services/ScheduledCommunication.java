/*
 * Plain data holder for a communication scheduled against a place event: the entry's own id, the
 * id of the communication to deliver, the triggering place event and the scheduled time.
 */
package com.ralrelix.internal.communication.services;

import com.ralrelix.internal.location.services.InternalPlaceEvent;
import com.ralrelix.proguard.Keep;

public class ScheduledCommunication implements Keep {
    String communicationId;
    String id;
    InternalPlaceEvent placeEvent;
    long scheduledTime;

    public ScheduledCommunication() {
    }

    /**
     * Sets only the id; the communication id and place event stay null and the scheduled time
     * stays zero until their setters run.
     */
    public ScheduledCommunication(String id) {
        this.id = id;
    }

    public String getCommunicationId() {
        return this.communicationId;
    }

    public String getId() {
        return this.id;
    }

    public InternalPlaceEvent getPlaceEvent() {
        return this.placeEvent;
    }

    public long getScheduledTime() {
        return this.scheduledTime;
    }

    public void setCommunicationId(String communicationId) {
        this.communicationId = communicationId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlaceEvent(InternalPlaceEvent internalPlaceEvent) {
        this.placeEvent = internalPlaceEvent;
    }

    public void setScheduledTime(long scheduledTime) {
        this.scheduledTime = scheduledTime;
    }
}
