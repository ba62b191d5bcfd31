/*
 * An empty TooltipState, made anew by each seek bar getState call.
 */
package com.brirevio.ui.player;

import com.brirevio.ui.player.shared.TooltipState;

public final class PlayerSeekbarCallbacks extends TooltipState {

  PlayerSeekbarCallbacks() {
  }
}
