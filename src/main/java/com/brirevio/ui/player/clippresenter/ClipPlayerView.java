/*
 * Declares what a clip player screen must handle: showing a StationsPayload clip, showing a
 * Podcast queue item and closing the player. Connection events come from ConnectionListener.
 * DefaultImpls lets a caller that omits clearQueue still reach closePlayer.
 */
package com.brirevio.ui.player.clippresenter;

import com.brirevio.base.ConnectionListener;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.response.StationsPayload;

public interface ClipPlayerView extends ConnectionListener {

    void showClip(StationsPayload entry);

    void showQueueItem(Podcast metadata);

    void closePlayer(boolean clearQueue);

    void onUnableToPlay(boolean showToast);

    final class DefaultImpls {
        // Applies the default value of clearQueue (false) when its mask bit is set
        public static void closePlayer$default(ClipPlayerView view, boolean clearQueue, int mask, Object superCall) {
            // A non-null superCall marks a super call with default arguments, which is rejected
            // with UnsupportedOperationException.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closePlayer");
            }
            view.closePlayer((mask & 1) != 0 ? false : clearQueue);
        }
    }
}
