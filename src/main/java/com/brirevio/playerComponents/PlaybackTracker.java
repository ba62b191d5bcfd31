/*
 * Records one listening session for a station and reports it to analytics. Call markRequestStart
 * before startListening, because the startup delay is measured from that request. startListening
 * opens the session and trackListening closes it by sending a StationListenedSummary built from
 * the station, elapsed time, source, skips and ad flag. The setters and counters keep their values
 * between sessions unless they are reset explicitly.
 */
package com.brirevio.playerComponents;

import com.brirevio.analytics.station.StationListenedSummary;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.manager.AnalyticsManager;

import j.q0.m_2;

import java.util.concurrent.TimeUnit;

public class PlaybackTracker {

    private long requestStart;

    private long listenStart;

    private long startupMillis;

    private boolean listening = false;

    private int skips = 0;

    private int songChanges = 0;

    private boolean isAd = false;

    private boolean connected = false;

    private String currentSong = null;

    private StationsPayload.Station station = null;

    private String title = null;

    private String source = null;

    /**
     * Elapsed time is truncated to whole seconds since startListening; for example, 1999 ms gives
     * 1.
     */
    public final int elapsedSeconds() {
        return (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - listenStart);
    }

    public final boolean isListening() {
        return this.listening;
    }

    public final String getTitle() {
        return this.title;
    }

    public final StationsPayload.Station getStation() {
        return this.station;
    }

    public final String getSource() {
        return this.source;
    }

    public final int getSkips() {
        return this.skips;
    }

    public final void incrementSkips() {
        ++this.skips;
    }

    public final void startListening() {
        this.listening = true;
        // The delay runs from the most recent markRequestStart, so that call must come first for
        // the value to mean anything.
        this.startupMillis = System.currentTimeMillis() - this.requestStart;
        this.listenStart = System.currentTimeMillis();
    }

    public final void onSongChanged(String song) {
        if (song == null) {
            return;
        }
        // The first non-null song always counts as a change. After that, a change is counted only
        // when m_2.y(currentSong, song, true) is false. A null song is ignored and leaves
        // currentSong as it was.
        if (this.currentSong == null || !m_2.y(this.currentSong, song, true)) {
            ++this.songChanges;
        }
        this.currentSong = song;
    }

    public void trackListening(
            AnalyticsManager analyticsManager) {
        final StationsPayload.Station station = this.station;


        // Nothing is sent without a station or while not listening. Because the flag is cleared
        // below, each startListening produces at most one summary.
        if (station != null && this.listening) {
            final int elapsedSeconds = this.elapsedSeconds();

            // Hours and minutes are separate whole totals taken from the same seconds, not clock
            // fields: 3725 s becomes hours "1", minutes "62" and seconds "3725".
            long minutesExact = TimeUnit.SECONDS.toMinutes(elapsedSeconds);
            long hourstExact = TimeUnit.SECONDS.toHours(elapsedSeconds);

            analyticsManager.trackEvent(new StationListenedSummary(station,
                    String.valueOf(hourstExact),
                    String.valueOf(minutesExact),
                    String.valueOf(elapsedSeconds),
                    String.valueOf(0),
                    String.valueOf(0),
                    String.valueOf(0),
                    source,
                    String.valueOf(skips),
                    false,
                    this.isAd));
            // Clearing the flag here stops a repeated trackListening call from reporting the same
            // session twice.
            this.listening = false;
        }
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
    }

    public final void setAd(boolean ad) {
        this.isAd = ad;
    }

    public final void setListening(boolean listening) {
        this.listening = listening;
    }

    public final void setTitle(String value) {
        this.title = value;
    }


    public final void setStation(StationsPayload.Station value) {
        this.station = value;
    }

    public final void setSource(String value) {
        this.source = value;
    }

    public final void markRequestStart() {
        this.requestStart = System.currentTimeMillis();
    }

    public final void setSkips(int value) {
        this.skips = value;
    }


}
