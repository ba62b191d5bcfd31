/*
 * The table is sized to every ModuleType constant (a station module's type): RECENTLY_PLAYED
 * reads 1, RSS reads 2, and any other constant reads 0, which matches no numbered case.
 */
package com.brirevio.station.presenter;

import com.brirevio.model2.ModuleType;

// Ordinal-to-case table for switches over SourceType.
public final class SourceTypeSwitchMap {
    public static final int[] $SwitchMap$com$brirevio$content$SourceType = new int[ModuleType.values().length];

    static {
        $SwitchMap$com$brirevio$content$SourceType[ModuleType.RECENTLY_PLAYED.ordinal()] = 1;
        $SwitchMap$com$brirevio$content$SourceType[ModuleType.RSS.ordinal()] = 2;
    }
}
