/*
 * Orders interactive card models by delegating to their own compareTo, so sorting follows the
 * model's natural ordering.
 */
package com.brirevio.ui.player

import java.util.Comparator

class ItemComparator : Comparator<PlayerViewModel.InteractiveCardModel> {
    override fun compare(o1: PlayerViewModel.InteractiveCardModel, o2: PlayerViewModel.InteractiveCardModel): Int {
        return o1.compareTo(o2)
    }
}
