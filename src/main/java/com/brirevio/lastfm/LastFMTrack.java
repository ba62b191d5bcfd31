/*
 * A track as Last.fm's album tracks and track.getinfo answer give it: name, MusicBrainz id, length and
 * the album it is on. Written from its callers (Album, LastFm, TrackDetailFragment).
 */
package com.brirevio.lastfm;

import org.json.JSONException;
import org.json.JSONObject;

public class LastFMTrack {

    private String name;
    private String mbid;
    private int duration;
    private Album album;

    public void setName(String name) {
        this.name = name;
    }

    public void setMbid(String mbid) {
        this.mbid = mbid;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Album getAlbum() {
        return album;
    }

    /**
     * Reads the track.getinfo shape: name required; mbid, a numeric duration and the album (in its
     * short form, see Album.populateAlbum) when present.
     */
    public static LastFMTrack populateTrack(JSONObject jsonTrack) throws JSONException {
        LastFMTrack track = new LastFMTrack();
        track.setName(jsonTrack.getString("name"));
        track.setMbid(jsonTrack.optString("mbid", null));
        try {
            track.setDuration(Integer.parseInt(jsonTrack.optString("duration", "0")));
        } catch (NumberFormatException e) {
            track.setDuration(0);
        }
        JSONObject jsonAlbum = jsonTrack.optJSONObject("album");
        if (jsonAlbum != null) {
            track.album = Album.populateAlbum(jsonAlbum, false);
        }
        return track;
    }
}
