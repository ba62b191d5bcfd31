/*
 * Wraps a station for playback and restores its schedule id, show index and rewind share from an
 * optional argument bundle, then resolves the stream for that station. The bundle's live flag
 * picks the path. startLive also marks the session as live-started, while the other path calls
 * resolve directly.
 */
package com.brirevio.playerComponents.session;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.playerComponents.StreamResolver;

/**
 * A playback session represents a playback of media per station, it handles
 * the playback of a station currently playing and all its related info
 * during the same session:
 * - Station info
 * - Rewind share
 * - Show index
 */
public final class PlaybackSession extends StreamResolver {

    public static final Companion Companion = new Companion();

    private static final String TAG = PlaybackSession.class.getCanonicalName();

    private StationsPayload.Station showData;

    /**
     * -1 means no show index; it stays -1 when arguments are null or lack the key.
     */
    private int showIndex = -1;

    private long scheduleId = 0L;

    private boolean isLiveStarted = false;

    private String rewindShare = "";

    public PlaybackSession(StationsPayload.Station data, @Nullable Bundle arguments) {
        super(data);
        this.showData = data;
        showIndex = -1;
        rewindShare = "";

        if (arguments != null) {
            scheduleId = arguments.getLong("CURR_SCHEDULE_ID");
            showIndex = arguments.getInt("CURR_SHOW_INDEX", -1);
            String share = arguments.getString("REWIND_SHARE");
            // A missing share string becomes empty, so getRewindShare never returns null.
            rewindShare = share != null ? share : "";
        }

        // Either branch resolves showData exactly once; only the live path sets isLiveStarted.
        boolean isLiveFromArgs = arguments != null && arguments.getBoolean("IS_LIVE_KEY");
        if (isLiveFromArgs) {
            startLive();
        } else {
            resolve(showData);
        }
    }

    public final StationsPayload.Station getShowData() {
        return showData;
    }

    public final String getRewindShare() {
        return rewindShare;
    }

    public final void startLive() {
        resolve(showData);
        isLiveStarted = true;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
