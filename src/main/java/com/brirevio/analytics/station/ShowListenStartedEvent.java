/*
 * Records "Show Listen Started" on top of ShowEvent's show and station fields, adding the source
 * page, the output source, the rewind-share flag and a derived stream type.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload.Station;

import java.util.HashMap;

/**
 * Show Listen Started Event
 */
public final class ShowListenStartedEvent extends ShowEvent {
    private String eventName;

    public ShowListenStartedEvent(String showId, String showName, Station station, String source,
                                  String outputSource, boolean rewindShare, boolean isLive, String sourceModule) {
        super(showId, showName, station);

        this.eventName = "Show Listen Started";

        HashMap<String, Object> map = super.getEventMap();
        if (sourceModule != null) {
            map.put("Source Module", sourceModule);
        }
        map.put("Source Page", source);
        map.put("Output Source", outputSource);
        map.put("Rewind Share", rewindShare);
        // The stream type is "Live" only when this is not a rewind share and the show is live;
        // rewindShare true with isLive true still gives "Interactive".
        map.put("Stream Type", !rewindShare && isLive ? "Live" : "Interactive");
    }

    @Override
    protected String getEventName() {
        return this.eventName;
    }
}
