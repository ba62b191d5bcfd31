/*
 * Campaign event that adds a Provider entry; it keeps the tag in its own field eventName2, which
 * getEventName returns.
 */
package com.brirevio.analytics.lifecycle.event;

public class ProviderEvent extends CampaignEvent {

    private String eventName2;

    public ProviderEvent(String eventTag, String provider, String campaign) {
        super(eventTag, campaign);
        eventName2 = eventTag;
        getEventMap().put("Provider", provider);
    }

    @Override
    protected String getEventName() {
        return eventName2;
    }
}
