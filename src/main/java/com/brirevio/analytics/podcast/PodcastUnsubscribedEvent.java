/*
 * Unsubscription variant that reuses the subscription constructor but reports true from
 * isUnsubscribed and returns null from getProperties. It names itself through eventName3, so
 * getName gives "Podcast Unsubscribed". Its payload and custom data match the subscribed event.
 */
package com.brirevio.analytics.podcast;

import com.brirevio.api.model.Podcast;
import com.brirevio.util.AppConstants;

import java.util.HashMap;
import java.util.Set;

public final class PodcastUnsubscribedEvent extends PodcastSubscribedEvent {
    private String eventName3 = "Podcast Unsubscribed";

    public PodcastUnsubscribedEvent(Podcast podcast, String stationId, String source) {
        super(podcast, stationId, source);

        // Puts the same key and value that the parent constructor already stored, so the map still
        // holds one entry.
        getCustomMap().put(AppConstants.INSTANCE.getPodcastIdKey(), String.valueOf(podcast.getId()));
    }

    @Override
    public HashMap<String, Object> getProperties() {
        return null;
    }

    @Override
    public Object getValue(String key) {
        return null;
    }

    @Override
    public Boolean isUnsubscribed() {
        return true;
    }

    @Override
    public Set<String> getCustomKeys() {
        return getCustomMap().keySet();
    }

    @Override
    public Object getCustomValue(String key) {
        return getCustomMap().get(key);
    }

    @Override
    public Set<String> getEventKeys() {
        return null;
    }

    @Override
    protected String getEventName() {
        return eventName3;
    }
}
