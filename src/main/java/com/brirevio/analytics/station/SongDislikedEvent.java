/*
 * Reuses SongLikedEvent's song, artist and stream fields but reports the name "Song Disliked"
 * through its own field, because getEventName is overridden here.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload.Station;

public final class SongDislikedEvent extends SongLikedEvent {
    private String eventName4;

    public SongDislikedEvent(Station station, String artistName, String songName, boolean isExclusive,
                             String sessionId) {
        super(station, artistName, songName, isExclusive, sessionId);

        this.eventName4 = "Song Disliked";
    }

    @Override
    protected String getEventName() {
        return this.eventName4;
    }
}
