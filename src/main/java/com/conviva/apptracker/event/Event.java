package com.conviva.apptracker.event;

import com.conviva.apptracker.internal.tracker.Tracker;
import com.conviva.apptracker.payload.SelfDescribingJson;

import java.util.List;
import java.util.Map;

/**
 * Interface to represent an event.
 */
public interface Event {

    /**
     * Returns the name-value pairs that form "this event" as
     * part of a track* call.
     */
    Map<String, Object> getDataPayload();
    
    /**
     * @return The list of contexts to include in the payload
     */
    List<SelfDescribingJson> getContexts();

    /**
     * Hook called when the tracker begins processing this event.
     */
    void beginProcessing(Tracker tracker);

    /**
     * Hook called when the tracker ends processing this event.
     */
    void endProcessing(Tracker tracker);

    /**
     * @return The true timestamp of the event, if one was set
     */
    Long getTrueTimestamp();
}
