/*
 * Networking-error event that stores the message, the response code and a shortened URL in the
 * platform map, where getPayload exposes them.
 */
package com.brirevio.analytics.error;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

/**
 * NetworkErrorEvent: "Networking Error".
 */
public final class NetworkErrorEvent extends BaseEvent {

    private String eventName = "Networking Error";

    public NetworkErrorEvent(String errorMessage, int responseCode, String url) {
        super();
        getEventMap().put("Error Message", errorMessage);
        getEventMap().put("Response Code", responseCode);
        // Keeps at most the first 100 characters, so a 250-character URL is stored as characters 0
        // to 99; url must not be null, or length() throws.
        getEventMap().put("Url", url.substring(0, Math.min(url.length(), 100)));
    }

    /**
     * NetworkErrorEvent does not have property information.
     */
    @Override
    public HashMap<String, Object> getProperties() {
        return null;
    }

    @Override
    protected String getEventName() {
        return eventName;
    }
}
