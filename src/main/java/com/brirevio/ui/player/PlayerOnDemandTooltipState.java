/*
 * TooltipState subtype that adds no members; the on-demand seek bar's controls return it.
 */
package com.brirevio.ui.player;

import com.brirevio.ui.player.shared.TooltipState;

public final class PlayerOnDemandTooltipState extends TooltipState {

    PlayerOnDemandTooltipState() {
    }
}
