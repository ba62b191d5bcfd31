/*
 * Runs pending delayed place entry events once they fall due. On each run it takes every stored
 * event whose time has come off the store. It keeps only those whose place still reports being at
 * the event's transmitter and passes them to the manager's location services. The job's next run
 * time is the earliest scheduled time among the stored events.
 */
package com.ralrelix.internal.place;

import com.ralrelix.android.jobs.Job;
import com.ralrelix.android.util.Clock;
import com.ralrelix.android.util.PreferenceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sdk.core.logging.LoggerProvider;

/**
 * A Job to run delayed entry events which might have expired.
 */
public class DelayedPlaceEventJob extends Job {

    static {
        LoggerProvider.getLogger(DelayedPlaceEventJob.class.getName());
    }

    private DelayPlaceEventStore store;
    private DelayPlaceManager manager;

    @Override
    public final void execute() throws Exception {
        // Due events are gathered first and then filtered as a batch, so each one is checked
        // against the place's current beacon state.
        final List<DelayPlaceEvent> events = new ArrayList<DelayPlaceEvent>();
        final Iterator<DelayPlaceEvent> iterator = store.valueIterator();
        while (iterator.hasNext()) {
            final DelayPlaceEvent event = iterator.next();
            // The boundary is inclusive here, so an event scheduled exactly at the job's current
            // time fires in this run.
            if (event.getScheduledTime() <= currentTime()) {
                events.add(event);
                // Each due event is deleted as soon as it is picked up, whether or not the beacon
                // filter below keeps it.
                store.delete(event.getId());
            }
        }
        if (events.size() > 0) {
            final List<DelayPlaceEvent> eventsAtBeacon = DelayPlaceManager.filterAtBeacon(events);
            if (!eventsAtBeacon.isEmpty()) {
                manager.locationServices.processDelayedPlaceEvents(eventsAtBeacon);
            }
        }
    }

    public DelayedPlaceEventJob(final PreferenceStore prefs, final Clock clock,
                                DelayPlaceEventStore service, DelayPlaceManager manager) {
        super(prefs, clock, "DELAYED_PLACE_EVENT_JOB", 5 * 1000);
        this.store = service;
        this.manager = manager;
    }

    @Override
    protected final long getInterval() {
        // Returns zero rather than a fixed period. Run times come from the stored events in
        // getNextExecutionTime.
        return 0;
    }

    @Override
    protected final long getNextExecutionTime() {
        // With no stored events, the result stays at half of Long.MAX_VALUE, a time far in the
        // future. For example, events at 1000 and 700 give 700.
        long next = (Long.MAX_VALUE >> 1);
        try {
            final Iterator<DelayPlaceEvent> iterator = store.valueIterator();
            while (iterator.hasNext()) {
                final DelayPlaceEvent event = iterator.next();
                next = Math.min(next, event.getScheduledTime());
            }
        } catch (final IOException e) { // IGNORE
        }
        return next;
    }

}
