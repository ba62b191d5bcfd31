/*
 * Data-free signal posted after the track history has been replaced from a station-history
 * response.
 */
package com.brirevio.playlistmanager;

public class LastPlayedTracksEvent {

    public LastPlayedTracksEvent() {

    }

}
