/*
 * The table is sized to every SourceType constant: RECENTLY_PLAYED reads 1, RSS reads 2, and any
 * other constant reads 0, which matches no numbered case.
 */
package com.brirevio.station.presenter;

import com.brirevio.content.SourceType;

// Ordinal-to-case table for switches over SourceType.
public final class SourceTypeSwitchMap {
    public static final int[] $SwitchMap$com$brirevio$content$SourceType = new int[SourceType.values().length];

    static {
        $SwitchMap$com$brirevio$content$SourceType[SourceType.RECENTLY_PLAYED.ordinal()] = 1;
        $SwitchMap$com$brirevio$content$SourceType[SourceType.RSS.ordinal()] = 2;
    }
}
