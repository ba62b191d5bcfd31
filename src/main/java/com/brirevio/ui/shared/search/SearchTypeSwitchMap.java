/*
 * Lookup table indexed by SearchType ordinal, holding 1 for PODCAST and 2 for STATION; any ordinal
 * not set stays 0.
 */
package com.brirevio.ui.shared.search;

public final class SearchTypeSwitchMap {
    public static final int[] $SwitchMap$com$brirevio$ui$shared$search$SearchType = new int[SearchType.values().length];

    static {
        $SwitchMap$com$brirevio$ui$shared$search$SearchType[SearchType.PODCAST.ordinal()] = 1;
        $SwitchMap$com$brirevio$ui$shared$search$SearchType[SearchType.STATION.ordinal()] = 2;
    }
}
