/*
 * Holds a lookup table that turns a PlayerController.PlaybackCommand ordinal into a small case number
 * for switch statements: PLAY gives 1, STOP gives 2, and every other state gives 0.
 */
package com.brirevio.repository;

import com.brirevio.playerComponents.interactive.PlayerController;

public final class PlayerStateSwitchMap2 {

    public static final int[] $SwitchMap$com$brirevio$playerComponents$player$PlayerController$PlayerState;

    static {
        // The array is sized by values().length, so each state has a slot, and the slots left
        // unset keep the default 0.
        int[] iArr = new int[PlayerController.PlaybackCommand.values().length];
        iArr[PlayerController.PlaybackCommand.PLAY.ordinal()] = 1;
        iArr[PlayerController.PlaybackCommand.STOP.ordinal()] = 2;
        $SwitchMap$com$brirevio$playerComponents$player$PlayerController$PlayerState = iArr;
    }
}
