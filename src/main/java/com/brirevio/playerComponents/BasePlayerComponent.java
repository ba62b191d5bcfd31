package com.brirevio.playerComponents;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.manager.AnalyticsManager;

/**
 * The playing station's session as a player sees it: the station, whether a session is active,
 * when playback started, the name of the event that ends it, and the analytics manager that
 * reports it. currentEvent is the ending event named so far (null: none yet).
 */
public class BasePlayerComponent {

    private StationsPayload.Station station;
    private boolean sessionActive;
    private String eventName;
    private AnalyticsManager analytics;
    private long playbackStartedAt = -1L;

    public final StationsPayload.Station getStation() {
        return station;
    }

    public final void setStation(StationsPayload.Station station) {
        this.station = station;
    }

    public final boolean isSessionActive() {
        return sessionActive;
    }

    public final void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    public final String getEventName() {
        return eventName;
    }

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final String getCurrentEvent() {
        return eventName;
    }

    public final AnalyticsManager getAnalytics() {
        return analytics;
    }

    public final void setAnalytics(AnalyticsManager analytics) {
        this.analytics = analytics;
    }

    /** Playback of the session's station starts: the session is active from now. */
    public final void startPlayback() {
        sessionActive = true;
        playbackStartedAt = System.currentTimeMillis();
    }

    /** When playback last started (ms since the epoch), -1 before it ever did. */
    public final long getPlaybackStartedAt() {
        return playbackStartedAt;
    }
}
