/*
 * Accumulates per-session analytics values set from outside through setters (elapsed seconds, show
 * ad count, live flag, station and show names, title, rewind share). It combines them with the
 * base session's station, played seconds, station ad count and show id into analytics events.
 * logSummary is the closing step. When there is a station and the session is active, it first
 * emits the show summary through trackShowStart and then the station summary, both computed from
 * the same time figures. No method here resets the counters, so callers keep them current through
 * the setters.
 */
package com.brirevio.playerComponents.session;

import android.support.annotation.NonNull;

import com.brirevio.analytics.station.InteractiveActionEvent;
import com.brirevio.analytics.station.ShowListenedSummaryEvent;
import com.brirevio.analytics.station.StationListenedSummary;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.logging.Logger;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.playerComponents.BaseSession;

import java.util.concurrent.TimeUnit;

/**
 * Holds the analytics state of a single station or show playback session:
 *
 *  - time metrics (elapsed seconds, played seconds)
 *  - ad counters (new station ads, show ads)
 *  - interactions
 *  - session summary event emission
 */
public final class SessionTracker extends BaseSession {

    /**
     * Show ad count reported by trackShowStart; it changes only through setShowAdsTracked and is
     * never incremented here.
     */
    private int showAdsTracked;

    /**
     * Seconds since session start as set by the caller; reported as the shifted hours, minutes and
     * seconds beside the played time that the base class supplies.
     */
    private int elapsedSeconds;

    private boolean isLive;

    private String stationName;
    private String showName;
    private String sessionTitle;
    private String rewindShare;

    public final void setLive(boolean value) {
        this.isLive = value;
    }

    public final void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public final void setShowName(String showName) {
        this.showName = showName;
    }

    public final void setRewindShare(String rewindShare) {
        this.rewindShare = rewindShare;
    }

    @Override
    public void logSummary(@NonNull AnalyticsManager analyticsManager) {
        // This is logged even when no event follows; the station id prints as null when there is
        // no station.
        Logger.INSTANCE.log(android.util.Log.DEBUG, "SESSION_SUMMARY New Station Ads tracked: "
                + getStationAdsTracked() + ", station=" + (getStation() != null ? getStation().getStationId() : null)
                + ", show=" + showName);

        StationsPayload.Station station = getStation();
        // Both a station and an active session are required; otherwise nothing is tracked, not
        // even the show summary.
        if (station != null && isActive()) {
            // The show summary goes out first, so every summary that passes the check yields a
            // show event followed by a station event.
            trackShowStart(analyticsManager);

            int playedSeconds = getSecondsPlayed();

            // toHours and toMinutes return truncated totals, not remainders: 3725 seconds gives
            // hours 1, minutes 62 and seconds 3725.
            long hours = TimeUnit.SECONDS.toHours(playedSeconds);
            long minutes = TimeUnit.SECONDS.toMinutes(playedSeconds);

            long shiftedHours = TimeUnit.SECONDS.toHours(elapsedSeconds);
            long shiftedMinutes = TimeUnit.SECONDS.toMinutes(elapsedSeconds);

            analyticsManager.trackEvent(new StationListenedSummary(station,
                    String.valueOf(hours),
                    String.valueOf(minutes),
                    String.valueOf(playedSeconds),
                    String.valueOf(shiftedHours),
                    String.valueOf(shiftedMinutes),
                    String.valueOf(elapsedSeconds),
                    getShowId(),
                    String.valueOf(getStationAdsTracked()),
                    isLive,
                    false));
        }
    }

    public final String getSessionTitle() {
        return sessionTitle;
    }

    public final boolean isLive() {
        return isLive;
    }

    public final String getRewindShare() {
        return rewindShare;
    }

    public final void trackInteraction(@NonNull AnalyticsManager analyticsManager, @NonNull String action) {
        StationsPayload.Station station = getStation();
        if (station != null) {
            // Null names become empty strings so the event never receives null for them; without a
            // station the interaction is dropped silently.
            String station2 = stationName;
            if (station2 == null) {
                station2 = "";
            }
            String show = showName;
            if (show == null) {
                show = "";
            }
            analyticsManager.trackEvent(new InteractiveActionEvent(station2, show, station, action));
        }
    }

    public final void trackShowStart(@NonNull AnalyticsManager analyticsManager) {
        Logger.INSTANCE.log(android.util.Log.DEBUG, "SESSION_SUMMARY New Show Ads tracked: "
                + showAdsTracked + ", station=" + (getStation() != null ? getStation().getStationId() : null)
                + ", show=" + showName);

        StationsPayload.Station station = getStation();

        if (station != null) {
            int playedSeconds = getSecondsPlayed();

            long hours = TimeUnit.SECONDS.toHours(playedSeconds);
            long minutes = TimeUnit.SECONDS.toMinutes(playedSeconds);

            long shiftedHours = TimeUnit.SECONDS.toHours(elapsedSeconds);
            long shiftedMinutes = TimeUnit.SECONDS.toMinutes(elapsedSeconds);
            // Names fall back to empty strings but rewindShare is passed as is, possibly null; the
            // time figures are derived exactly as in logSummary.
            analyticsManager.trackEvent(new ShowListenedSummaryEvent(
                    stationName == null ? "" : stationName,
                    showName == null ? "" : showName,
                    station,
                    String.valueOf(hours),
                    String.valueOf(minutes),
                    String.valueOf(playedSeconds),
                    String.valueOf(shiftedHours),
                    String.valueOf(shiftedMinutes),
                    String.valueOf(elapsedSeconds),
                    String.valueOf(showAdsTracked),
                    rewindShare, isLive()));
        }
    }

    public final int getElapsedSeconds() {
        return elapsedSeconds;
    }

    public final String getStationName() {
        return stationName;
    }

    public final void setElapsedSeconds(int elapsedSeconds) {
        this.elapsedSeconds = elapsedSeconds;
    }

    public final void setShowAdsTracked(int showAdsTracked) {
        this.showAdsTracked = showAdsTracked;
    }

    public final void setSessionTitle(String sessionTitle) {
        this.sessionTitle = sessionTitle;
    }
}
