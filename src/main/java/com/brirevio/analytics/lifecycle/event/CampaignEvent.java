/*
 * Event named by the caller's tag that records the campaign in the platform map; it is the base
 * for provider and lodge-entry events.
 */
package com.brirevio.analytics.lifecycle.event;

import com.brirevio.analytics.core.BaseEvent;

public class CampaignEvent extends BaseEvent {

    private String eventName;

    public CampaignEvent(String eventTag, String campaign) {
        super();
        eventName = eventTag;
        getEventMap().put("Campaign", campaign);
    }

    @Override
    protected String getEventName() {
        return eventName;
    }
}
