/* Stand-in for the app tracker's state machine (not in the checkout; its 1.2.6 is not served): the event schemas it follows, how an event changes its
 * state, and the entities and payload values it adds to events. */
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.event.Event;
import com.conviva.apptracker.payload.SelfDescribingJson;
import com.conviva.apptracker.tracker.InspectableEvent;

import java.util.List;
import java.util.Map;

public interface StateMachineInterface {
    List<String> subscribedEventSchemasForTransitions();

    List<String> subscribedEventSchemasForEntitiesGeneration();

    List<String> subscribedEventSchemasForPayloadUpdating();

    State transition(Event event, State state);

    List<SelfDescribingJson> entities(InspectableEvent event, State state);

    Map<String, Object> payloadValues(InspectableEvent event, State state);
}
