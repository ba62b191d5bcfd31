package com.brirevio.ui.player;

import com.brirevio.ui.player.shared.SeekbarCallbacks;

public final class PlayerSeekbarCallbacks extends SeekbarCallbacks {

  /**
   * This is package-private, so it is only created from within this package, as the on-demand view
   * model does.
   */
  PlayerSeekbarCallbacks() {
  }
}
