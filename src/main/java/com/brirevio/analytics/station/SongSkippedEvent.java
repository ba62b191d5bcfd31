/*
 * Records "Song Skipped" with the artist, song and session on top of StationEvent's fields; the
 * stream type is always "Exclusive".
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload.Station;

import java.util.HashMap;

/**
 * Skip Song
 */
public class SongSkippedEvent extends StationEvent {
    private String eventName;

    public SongSkippedEvent(Station station, String artist, String songName, String sessionId) {
        super(station);
        this.eventName = "Song Skipped";

        HashMap<String, Object> map = super.getEventMap();
        map.put("Artist Name", artist);
        map.put("Song Name", songName);
        map.put("Stream Type", "Exclusive");
        // String.valueOf stores a null session as the text "null" instead of leaving the key out
        // as SongLikedEvent does.
        map.put("Session ID", String.valueOf(sessionId));
    }

    @Override
    protected String getEventName() {
        return this.eventName;
    }
}
