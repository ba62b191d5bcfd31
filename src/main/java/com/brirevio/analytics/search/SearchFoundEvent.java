/*
 * Records a successful search as "Search Found" by adding the chosen result's name, ID and type to
 * the term that SearchEvent stores; the payload is that map and the properties are null.
 */
package com.brirevio.analytics.search;

import java.util.HashMap;

/**
 * Search Found Event
 */
public final class SearchFoundEvent extends SearchEvent {
    private String eventName;

    public SearchFoundEvent(String searchTerm, String searchResultName, String searchResultId, String searchResultType) {
        super(searchTerm);
        this.eventName = "Search Found";

        HashMap<String, Object> map = super.getEventMap();
        map.put("Search Result Name", searchResultName);
        map.put("Search Result ID", searchResultId);
        // The type is lowercased with the default locale, so "Station" is stored as "station"; a
        // null type throws NullPointerException here.
        String strLowerCase = searchResultType.toLowerCase();
        map.put("Search Result Type", strLowerCase);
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
