/*
 * Navigation contract for closing the player and showing a station, on top of ConnectionListener.
 */
package com.brirevio.ui.player.fragment;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.base.ConnectionListener;

public interface PlayerNavigator extends ConnectionListener {
  void closePlayer(boolean flag);

  void showTrack(StationsPayload.Station station);

  public static final class DefaultImpls {

    // Uses false for flag when bit 0 of mask is set.
    public static void closePlayer$default(PlayerNavigator navigator, boolean flag, int mask, Object marker) {
      // A non-null marker means a super call, which this helper rejects; ordinary callers pass
      // null.
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closePlayer");
      } else {
        if ((mask & 1) != 0) {
          flag = false;
        }

        navigator.closePlayer(flag);
      }
    }
  }
}
