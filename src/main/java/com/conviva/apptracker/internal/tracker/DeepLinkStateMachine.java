/*
 * Keeps a deep link received by the app until the next screen view and attaches it to that screen
 * view as a DeepLink entity once. transition builds a not-ready DeepLinkState on a deep-link
 * event, promotes it to a ready copy on the following screen view, and clears it on the screen
 * view after that; entities emits the entity only from a ready state. A deep link followed by
 * screens A and B yields the entity on A only. No payload values are changed.
 */
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.entity.DeepLink;
import com.conviva.apptracker.event.DeepLinkReceived;
import com.conviva.apptracker.event.Event;
import com.conviva.apptracker.payload.SelfDescribingJson;
import com.conviva.apptracker.tracker.InspectableEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * State machine tracking the deep link state
 */
public class DeepLinkStateMachine implements StateMachineInterface {

    @Override
    public List<String> subscribedEventSchemasForTransitions()
    {
        // Transitions react to deep-link-received and screen-view schemas, while entities are
        // requested for screen views only.
        return Arrays.asList("spm/dlr/1-0-0", "spm/sv/1-0-0");
    }

    @Override
    public List<String> subscribedEventSchemasForEntitiesGeneration()
    {
        return Collections.singletonList("spm/sv/1-0-0");
    }

    @Override
    public List<String> subscribedEventSchemasForPayloadUpdating() { return new ArrayList<>(); }

    @Override
    public State transition(Event event, State state)
    {
        if (event instanceof DeepLinkReceived)
        {
            DeepLinkReceived deepLinkReceived = (DeepLinkReceived)event;
            return new DeepLinkState(deepLinkReceived.url, deepLinkReceived.referrer);
        }
        else
        {
            if (state != null)
            {
                // The cast requires that the state passed in was produced by this machine.
                DeepLinkState deepLinkState = (DeepLinkState)state;
                if (deepLinkState.readyForOutput)
                {
                    // The entity was already attached to the previous screen view; clear the state
                    return null;
                }
                else
                {   // for the next screen tracked, create a new state, with `readyForOutput` set to true
                    // and output 1 entity
                    DeepLinkState outputState = new DeepLinkState(deepLinkState.url, deepLinkState.referrer);
                    outputState.readyForOutput = true;
                    return outputState;
                }
            }
        }
        // A screen view with no pending deep link leaves no state.
        return null;
    }

    @Override
    public List<SelfDescribingJson> entities(InspectableEvent event, State state)
    {
        if (state == null)
        {
            return null;
        }
        else
        {
            DeepLinkState deepLinkState = (DeepLinkState)state;
            if (deepLinkState.readyForOutput)
            {
                return Collections.singletonList((SelfDescribingJson) new DeepLink(deepLinkState.url).referrer(deepLinkState.referrer));
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * The payload-updating subscription list is empty, and this returns null.
     */
    @Override
    public Map<String, Object> payloadValues(InspectableEvent event, State state)
    {
        return null;
    }
}
