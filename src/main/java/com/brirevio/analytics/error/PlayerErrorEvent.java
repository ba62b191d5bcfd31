/*
 * Player-error event that stores the error code, station name, station ID and market in the
 * platform map.
 */
package com.brirevio.analytics.error;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

/**
 * PlayerErrorEvent: "Player Error".
 */
public final class PlayerErrorEvent extends BaseEvent {
    private String eventName = "Player Error";

    public PlayerErrorEvent(int errorCode, String stationName, String stationId, String market) {
        super();
        HashMap<String, Object> map = getEventMap();
        // Every value is stored, null included, because HashMap accepts null values; the int code
        // is boxed to Integer.
        map.put("Error Code", errorCode);
        map.put("Station Name", stationName);
        map.put("Station ID", stationId);
        map.put("Market", market);
    }

    @Override
    protected String getEventName() {
        return eventName;
    }
}
