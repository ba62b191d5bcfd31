/*
 * Contract for the on-demand digital playback view: it supplies a start time and carries out
 * seeks, ad display, starting playback, closing the player and station updates.
 */
package com.brirevio.ui.player.digital;

import com.brirevio.api.napster.models.DigitalStationAd;
import com.brirevio.base.PresenterView;
import com.brirevio.graphql.Station;

public interface DigitalOnDemandView extends PresenterView {
    long getStartTime();

    void seekTo(int position, boolean fromUser);

    void showAd(DigitalStationAd digitalStationAd);

    void startPlayback(boolean enabled);

    void closePlayer(boolean enabled);

    void onStateUpdate(Station station);

    // Default-argument bridges: bit 0 of the mask means the flag was omitted and defaults to false.
    final class DefaultImpls {
        public static void closePlayer$default(DigitalOnDemandView view, boolean enabled, int mask, Object marker) {
            // Any non-null marker is rejected with UnsupportedOperationException, so callers must
            // pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closePlayer");
            }
            view.closePlayer((mask & 1) != 0 ? false : enabled);
        }

        public static void startPlayback$default(DigitalOnDemandView view, boolean enabled, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startPlayback");
            }
            // Example: mask 1 with enabled true still calls startPlayback(false), because the set
            // bit overrides the passed flag.
            view.startPlayback((mask & 1) != 0 ? false : enabled);
        }
    }
}
