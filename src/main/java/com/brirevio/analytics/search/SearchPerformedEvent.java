/*
 * Records a search as "Search Performed" that carries only the search term stored by SearchEvent;
 * its payload is that event map and its properties are null.
 */
package com.brirevio.analytics.search;

import java.util.HashMap;

/**
 * Search Performed Event
 */
public final class SearchPerformedEvent extends SearchEvent {
    private String eventName;

    public SearchPerformedEvent(String searchTerm) {
        super(searchTerm);
        this.eventName = "Search Performed";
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
