/*
 * Records a cleared search as an event named "Search Cleared" that carries only the search term
 * stored by SearchEvent; its payload is that event map and its properties are null.
 */
package com.brirevio.analytics.search;

import java.util.HashMap;

/**
 * Search Cleared Event
 */
public final class SearchClearedEvent extends SearchEvent {
    private String eventName;

    public SearchClearedEvent(String searchTerm) {
        super(searchTerm);
        this.eventName = "Search Cleared";
    }

    @Override
    public HashMap<String, Object> getProperties() {
        return null;
    }

    @Override
    public HashMap<String, Object> getPayload() {
        return super.getEventMap();
    }

    @Override
    protected String getEventName() {
        return this.eventName;
    }
}
