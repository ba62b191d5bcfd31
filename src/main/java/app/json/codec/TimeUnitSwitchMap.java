/*
 * Turns a TimeUnit's ordinal into a fixed case number, so a switch does not depend on the order
 * the enum declares its constants.
 */
package app.json.codec;

import app.layout.block.TimeUnit;

// Maps TimeUnit ordinals to the case labels of a switch over TimeUnit.
public final class TimeUnitSwitchMap {
    /**
     * The array is sized by values() so any ordinal is in range; a unit left unset below stays 0
     * and matches no case.
     */
    public static final int[] $SwitchMap$app$layout$block$TimeUnit = new int[TimeUnit.values().length];

    static {
        $SwitchMap$app$layout$block$TimeUnit[TimeUnit.DAYS.ordinal()] = 1;
        $SwitchMap$app$layout$block$TimeUnit[TimeUnit.HOURS.ordinal()] = 2;
        $SwitchMap$app$layout$block$TimeUnit[TimeUnit.MINUTES.ordinal()] = 3;
        $SwitchMap$app$layout$block$TimeUnit[TimeUnit.SECONDS.ordinal()] = 4;
    }
}
