/*
 * Lookup table indexed by SearchType ordinal, with 1 for PODCAST and 2 for STATION; ordinals that
 * are not set stay 0.
 */
package com.brirevio.ui.shared.search;

public final class SearchTypeSwitchMapAlt {
    public static final int[] $SwitchMap$com$brirevio$ui$shared$search$SearchType = new int[SearchType.values().length];

    static {
        $SwitchMap$com$brirevio$ui$shared$search$SearchType[SearchType.PODCAST.ordinal()] = 1;
        $SwitchMap$com$brirevio$ui$shared$search$SearchType[SearchType.STATION.ordinal()] = 2;
    }
}
