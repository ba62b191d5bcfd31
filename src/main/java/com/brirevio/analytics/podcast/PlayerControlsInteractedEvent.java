/*
 * Player-controls event that adds the interaction type to the podcast fields. It turns off
 * getProperties, so the fields are reachable only through getPayload, and getDetails keeps the
 * base null.
 */
package com.brirevio.analytics.podcast;

import java.util.HashMap;

public final class PlayerControlsInteractedEvent extends PodcastEventBase {

    private String eventName = "Player Controls Interacted";

    public PlayerControlsInteractedEvent(String id, String name, String category, String partnerId, String market, String stationId, String interactionType) {

        super(id, name, category, partnerId, market, stationId);
        HashMap<String, Object> map = getEventMap();
        map.put("Interaction Type", interactionType);
    }

    @Override
    public HashMap<String, Object> getProperties() {
        return null;
    }

    @Override
    protected String getEventName() {
        return eventName;
    }

}
