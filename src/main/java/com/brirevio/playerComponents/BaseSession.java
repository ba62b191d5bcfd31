package com.brirevio.playerComponents;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.manager.AnalyticsManager;

/**
 * The listening session of one station: the station, whether it is active, the seconds and ads
 * counted while it plays, and the values its summary reports. Setting a station starts a session;
 * reset ends it and clears the counts. Subclasses send the summary in logSummary.
 */
public abstract class BaseSession {

    private StationsPayload.Station station;
    private boolean active;
    private int secondsPlayed;
    private int stationAdsTracked;
    private int rewindCount;
    private String showId;
    private String playerName;
    private String source;
    private String stopReason;
    private boolean shuffle;

    public void logSummary(AnalyticsManager analyticsManager) {
    }

    public final StationsPayload.Station getStation() {
        return station;
    }

    public final void setStation(StationsPayload.Station station) {
        this.station = station;
        this.active = station != null;
    }

    public final boolean isActive() {
        return active;
    }

    /** One tick a played second. */
    public final void recordTick() {
        if (active) {
            secondsPlayed++;
        }
    }

    public final int getSecondsPlayed() {
        return secondsPlayed;
    }

    /** true counts one more ad of the station; false clears the count. */
    public final void setAdsTracked(boolean tracked) {
        stationAdsTracked = tracked ? stationAdsTracked + 1 : 0;
    }

    public final int getStationAdsTracked() {
        return stationAdsTracked;
    }

    public final void setRewindCount(int rewindCount) {
        this.rewindCount = rewindCount;
    }

    public final int getRewindCount() {
        return rewindCount;
    }

    public final String getShowId() {
        return showId;
    }

    public final void setShowId(String showId) {
        this.showId = showId;
    }

    public final String getPlayerName() {
        return playerName;
    }

    public final void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getSource() {
        return source;
    }

    public final void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    public final String getStopReason() {
        return stopReason;
    }

    public final void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public final boolean getShuffle() {
        return shuffle;
    }

    /** A playback action that ends the session (such as "Stop") is its stop reason. */
    public final void trackPlaybackAction(String action) {
        stopReason = action;
        active = false;
    }

    /** Hands on what was counted so far; the base keeps no running timer, so nothing is pending. */
    public void flush() {
    }

    /** Ends the session: no station, counts and reasons cleared. */
    public void reset() {
        station = null;
        active = false;
        secondsPlayed = 0;
        stationAdsTracked = 0;
        rewindCount = 0;
        showId = null;
        stopReason = null;
    }
}
