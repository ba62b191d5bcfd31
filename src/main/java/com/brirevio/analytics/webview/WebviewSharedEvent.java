/*
 * Builds a "Webview Shared" event from a URL, a share source and optional station details, storing
 * them in the event map that BaseEvent provides.
 */
package com.brirevio.analytics.webview;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

/**
 * Webview Shared Event
 */
public final class WebviewSharedEvent extends BaseEvent {
    private String eventName;

    public WebviewSharedEvent(String url, String sharedSource, String stationId, String stationName, String format, String partnerId, String market, String category) {
        super();
        this.eventName = "Webview Shared";

        HashMap<String, Object> map = super.getEventMap();
        map.put("Shared Source", sharedSource);
        map.put("Webview URL", url);
        // Each optional station field is added only when it is non-null, so a missing value leaves
        // its key absent instead of mapped to null; the URL and the source above are stored even
        // when null.
        if (stationId != null) {
            map.put("Station ID", stationId);
        }
        if (stationName != null) {
            map.put("Station Name", stationName);
        }
        if (format != null) {
            map.put("Format", format);
        }
        if (partnerId != null) {
            map.put("Partner ID", partnerId);
        }
        if (market != null) {
            map.put("Market", market);
        }
        if (category != null) {
            map.put("Category", category);
        }
    }

    @Override
    protected String getEventName() {
        return this.eventName;
    }
}
