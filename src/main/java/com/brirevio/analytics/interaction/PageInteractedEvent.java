/*
 * Page-interaction event that records the page and module position fields in the platform map and
 * exposes them through getDetails and getPayload instead of getProperties.
 */
package com.brirevio.analytics.interaction;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

/**
 * PageInteractedEvent: "Page Interacted".
 */
public final class PageInteractedEvent extends BaseEvent {
    private String eventName = "Page Interacted";

    public PageInteractedEvent(String pageId, String moduleName, String moduleType, int moduleOrder, int itemOrder, int totalItems) {
        super();
        HashMap<String, Object> map = getEventMap();
        map.put("Page Id", pageId);
        map.put("Module Name", moduleName);
        map.put("Module Type", moduleType);
        // The order and count arguments are boxed to Integer, so consumers read numbers, not
        // strings.
        map.put("Module Order", moduleOrder);
        map.put("Item Order", itemOrder);
        map.put("Total Items", totalItems);
    }

    @Override
    public HashMap<String, Object> getProperties() {
        return null;
    }

    @Override
    public HashMap<String, Object> getDetails() {
        // Returns the live platform map, not a copy, so a change made through it also appears in
        // getPayload.
        return getEventMap();
    }

    @Override
    protected String getEventName() {
        return eventName;
    }
}
