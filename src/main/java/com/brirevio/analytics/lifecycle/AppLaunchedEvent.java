/*
 * Launch event whose platform map gains a Source entry from the installation source argument;
 * every other view keeps the base defaults.
 */
package com.brirevio.analytics.lifecycle;

import com.brirevio.analytics.core.BaseEvent;

public final class AppLaunchedEvent extends BaseEvent {

    private String eventName = "App Launched";

    public AppLaunchedEvent(String installationSource) {
        super();
        getEventMap().put("Source", installationSource);
    }

    @Override
    protected String getEventName() {
        return eventName;
    }
}
