/*
 * Stores the tracking id in the custom map, so getValue and getEventKeys reach it, but
 * getProperties and getPayload do not.
 */
package com.brirevio.analytics.lifecycle;

import com.brirevio.analytics.core.BaseEvent;

public final class ExternalIdEvent extends BaseEvent {

    private String eventName = "External Id";

    public ExternalIdEvent(String trackingId) {
        super();
        getCustomMap().put("External Id", trackingId);
    }

    @Override
    protected String getEventName() {
        return eventName;
    }

}
