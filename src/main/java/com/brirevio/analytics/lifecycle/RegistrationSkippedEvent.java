/*
 * Registration-skipped event that records the page and, when given, the station in the platform
 * map, which getDetails also returns.
 */
package com.brirevio.analytics.lifecycle;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

public class RegistrationSkippedEvent extends BaseEvent {

    private String eventName = "Registration Skipped";

    public RegistrationSkippedEvent(String page, String stationId, String stationName) {
        super();
        HashMap<String, Object> map = getEventMap();
        map.put("Page", page);
        // A null station value leaves its key absent rather than storing null, while Page is
        // stored even when null.
        if (null != stationId) {
            map.put("Station ID", stationId);
        }
        if (null != stationName) {
            map.put("Station Name", stationName);
        }
    }

    @Override
    public HashMap<String, Object> getDetails() {
        return getEventMap();
    }

    @Override
    protected String getEventName() {
        return eventName;
    }
}
