/*
 * Operations a screen can request from the exclusive player, such as position, seeking, starting
 * playback, ads and closing, plus the connection callbacks inherited from ConnectionListener.
 * DefaultImpls gives the boolean flag of startPlayback and closePlayer a default of false: bit 1
 * of the mask marks the argument as omitted, and a non-null marker is rejected with an exception.
 */
package com.brirevio.ui.player.exclusive;

import com.brirevio.api.napster.models.ExclusiveStationAd;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.base.ConnectionListener;

public interface ExclusivePlayerController extends ConnectionListener {

    long getCurrentPosition();

    void closePlayer(boolean isOffline);

    void seekToPosition(int position, boolean isFromShare);

    void setPlaybackCallback(StationsPayload.Station station);

    void showAd(ExclusiveStationAd adSlot);

    void startPlayback(boolean isFromShare);

    void prepareAd(android.os.Bundle args);

    final class DefaultImpls {
        public static void startPlayback(ExclusivePlayerController exclusivePlayerController, boolean value, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startPlayback");
            }
            // For example, mask 1 with value true still ends in startPlayback(false), while mask 0
            // passes the given value through.
            if ((mask & 1) != 0) {
                value = false;
            }
            exclusivePlayerController.startPlayback(value);
        }

        public static void closePlayer(ExclusivePlayerController exclusivePlayerController, boolean value, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closePlayer");
            }
            if ((mask & 1) != 0) {
                value = false;
            }
            exclusivePlayerController.closePlayer(value);
        }
    }
}
