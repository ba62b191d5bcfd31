package com.brirevio.library.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports the interactive radio's listening to the listener tracker (the "lt" endpoint, as the
 * live player's tracker calls it: a session by station id, then pings by the session's guid) and
 * the track plays to the player's update-status service. Calls go out one at a time on a
 * background thread; a failed call is logged and dropped.
 */
public class ListenerTracker {

    private static final String TAG = ListenerTracker.class.getSimpleName();

    private final String distribution;
    private final String source;
    private final String target;
    private final String listenerTrackerUrl;
    private final String updateStatusUrl;
    private final String updateStatusOnCloseUrl;
    private final String playerLoginUrl;
    private final ExecutorService calls = Executors.newSingleThreadExecutor();

    private volatile String guid;
    private int stationId;
    private String userId;
    private boolean paused;

    public ListenerTracker(String distribution, String source, String target, String listenerTrackerUrl,
                           String updateStatusUrl, String updateStatusOnCloseUrl, String playerLoginUrl) {
        this.distribution = distribution;
        this.source = source;
        this.target = target;
        this.listenerTrackerUrl = listenerTrackerUrl;
        this.updateStatusUrl = updateStatusUrl;
        this.updateStatusOnCloseUrl = updateStatusOnCloseUrl;
        this.playerLoginUrl = playerLoginUrl;
    }

    /** The listener's user id for the interactive service (the one initStation was given). */
    public String getUserID() {
        return userId;
    }

    /** Starts a listening session for the station. */
    public void initStation(int stationId, int userId) {
        this.stationId = stationId;
        this.userId = String.valueOf(userId);
        this.paused = false;
        guid = null;
        calls.execute(() -> {
            String answer = get(listenerTrackerUrl + "?sid=" + stationId + "&dist=" + encode(distribution)
                    + "&cb=" + System.currentTimeMillis());
            // The tracker answers "ok,<guid>".
            if (answer != null && answer.contains(",")) {
                guid = answer.substring(answer.indexOf(',') + 1).trim();
            }
        });
    }

    public void pause() {
        paused = true;
    }

    /** Listening goes on: the session is pinged. */
    public void unpause() {
        paused = false;
        ping();
    }

    /** A track started; skipped tells whether the listener skipped the one before. */
    public void updateTrack(String trackId, boolean skipped) {
        if (!paused) {
            ping();
        }
        status(updateStatusUrl, trackId, skipped);
    }

    /** The track ended (null when none was playing). */
    public void updateTrackStop(String trackId) {
        if (trackId != null) {
            status(updateStatusOnCloseUrl, trackId, false);
        }
    }

    /** The session ends. */
    public void stop() {
        guid = null;
        paused = false;
    }

    private void ping() {
        calls.execute(() -> {
            if (guid != null) {
                get(listenerTrackerUrl + "?guid=" + encode(guid) + "&cb=" + System.currentTimeMillis());
            }
        });
    }

    private void status(String url, String trackId, boolean skipped) {
        final int station = stationId;
        calls.execute(() -> get(url + "?stationID=" + station + "&userID=" + encode(userId) + "&trackID=" + encode(trackId)
                + "&skipped=" + skipped + "&distributionID=" + encode(distribution) + "&sourceID=" + encode(source)
                + "&targetID=" + encode(target)));
    }

    private static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) SystemUtils.openConnection(url);
            try (InputStream in = connection.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return s.useDelimiter("\\A").hasNext() ? s.next() : "";
            }
        } catch (IOException e) {
            Log.w(TAG, "tracker call failed: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
