/*
 * Decides whether a place entry is delayed, and stores the delayed entry so the delayed-event job
 * can replay it later. It also filters fired events down to those whose place is still at the
 * triggering transmitter.
 */
package com.ralrelix.internal.place;

import com.ralrelix.android.jobs.JobScheduler;
import com.ralrelix.internal.location.services.InternalPlaceEvent;
import com.ralrelix.internal.location.services.LocationServices;
import com.ralrelix.internal.places.InternalPlace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sdk.core.logging.LoggerProvider;

public class DelayPlaceManager {
    static {
        LoggerProvider.getLogger(DelayPlaceManager.class.getName());
    }

    LocationServices locationServices;
    public DelayPlaceEventStore store;
    public JobScheduler scheduler;
    public DelayedPlaceEventJob job;


    public DelayPlaceManager(LocationServices locationServices, DelayPlaceEventStore delayPlaceStore, JobScheduler scheduler) {
        this.locationServices = locationServices;
        this.store = delayPlaceStore;
        this.scheduler = scheduler;
    }

    /**
     * Keeps an event only if its place's current beacon set contains the event's transmitter
     * identifier. An empty input gives an empty list.
     */
    public static List<DelayPlaceEvent> filterAtBeacon(List<DelayPlaceEvent> events) {
        List<DelayPlaceEvent> filteredEvents = new ArrayList<DelayPlaceEvent>();
        for (DelayPlaceEvent event : events) {
            InternalPlace place = event.getPlaceEvent().getInternalPlace();
            if (place.isCurrentlyAtBeacon(event.getTransmitterIdentifier())) {
                filteredEvents.add(event);
            }
        }
        return filteredEvents;
    }

    public final boolean scheduleEvent(InternalPlaceEvent internalPlaceEventData, String tranmitterIdentifier) {
        // Entries are delayed only for a non-null event whose place has a nonzero entry delay.
        // When this is false, the caller gets false and nothing is stored.
        boolean shouldDelay = internalPlaceEventData != null && internalPlaceEventData.getInternalPlace().getEntryDelayInSeconds() != 0;
        if (shouldDelay) {

            final DelayPlaceEvent event = new DelayPlaceEvent(internalPlaceEventData.getPlaceUuid());
            event.setPlaceEvent(internalPlaceEventData);
            // The 1000L makes the multiplication use long arithmetic. For example, a delay of 30
            // seconds schedules the event at now plus 30000 ms.
            long scheduledTime = System.currentTimeMillis() + internalPlaceEventData.getInternalPlace().getEntryDelayInSeconds() * 1000L;
            event.setScheduledTime(scheduledTime);
            event.setTransmitterIdentifier(tranmitterIdentifier);

            try {
                /*
                 * Persist the pending entry event, so it can be dispatched at the
                 * next run of the delayed entry events job.
                 */
                store.save(event);
                // Rescheduling after the save lets the job see this event's time when it computes
                // its next run.
                scheduler.reschedule();
            } catch (final IOException io) {
                // A failed save returns false, so the caller handles the entry without a delay.
                internalPlaceEventData.getPlaceId();
                return false;
            }

            return true;
        } else
            return false;
    }
}
