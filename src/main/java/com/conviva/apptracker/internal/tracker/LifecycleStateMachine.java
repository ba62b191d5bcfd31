/*
 * Tracks whether the app is in the foreground or background and attaches that to every tracked
 * event. Events with the two listed schemas drive transitions: a Foreground or Background event
 * becomes a new LifecycleState holding its flag and index. Every event then gets one lifecycle
 * entity built from the current state. No payload values are changed.
 */
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.entity.LifecycleEntity;
import com.conviva.apptracker.event.Background;
import com.conviva.apptracker.event.Event;
import com.conviva.apptracker.event.Foreground;
import com.conviva.apptracker.payload.SelfDescribingJson;
import com.conviva.apptracker.tracker.InspectableEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LifecycleStateMachine implements StateMachineInterface {
    @Override
    public List<String> subscribedEventSchemasForTransitions() {
        return Arrays.asList(
                "sp/abg/1-0-0",
                "sp/afg/1-0-0"
        );
    }

    @Override
    public List<String> subscribedEventSchemasForEntitiesGeneration() {
        // The wildcard asks for entity generation on every event, not only on lifecycle ones.
        return Collections.singletonList("*");
    }

    @Override
    public List<String> subscribedEventSchemasForPayloadUpdating() {
        return Collections.emptyList();
    }

    @Override
    public State transition(Event event, State oldState) {
        if (event instanceof Foreground) {
            Foreground foreground = (Foreground) event;
            return new LifecycleState(true, foreground.foregroundIndex);
        } else if (event instanceof Background) {
            Background background = (Background) event;
            return new LifecycleState(false, background.backgroundIndex);
        } else {
            // Any other event type produces no new state.
            return null;
        }
    }

    @Override
    public List<SelfDescribingJson> entities(InspectableEvent event,
                                             State newState)
    {
        // No transition has happened yet, so the entity assumes foreground and carries no index.
        if (newState == null) {
            return Collections.singletonList(new LifecycleEntity(true));
        }
        // The cast holds because transition only ever produces LifecycleState instances.
        LifecycleState lifecycleState = (LifecycleState) newState;
        return Collections.singletonList(
                new LifecycleEntity(lifecycleState.isForeground).index(lifecycleState.index)
        );
    }

    @Override
    public Map<String, Object> payloadValues(InspectableEvent event, State newState) { return null; }
}
