/*
 * Records "Song Liked" with the song, the artist and the stream type on top of StationEvent's
 * fields; SongDislikedEvent extends this class to reuse the same map.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload.Station;

import java.util.HashMap;

public class SongLikedEvent extends StationEvent {
    private String eventName;

    public SongLikedEvent(Station station, String artistName, String songName, boolean isExclusive,
                          String sessionId) {
        super(station);

        this.eventName = "Song Liked";

        HashMap<String, Object> map = super.getEventMap();
        map.put("Song Name", songName);
        map.put("Artist Name", artistName);

        // Exclusive streams also get a session ID when one is given; non-exclusive streams never
        // carry a session ID, even if one is passed.
        if (isExclusive) {
            map.put("Stream Type", "Exclusive");
            if (sessionId != null) {
                map.put("Session ID", sessionId);
            }
        } else {
            map.put("Stream Type", "Live");
        }
    }

    @Override
    protected String getEventName() {
        return this.eventName;
    }
}
