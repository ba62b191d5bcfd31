/*
 * Holds a lookup table with one slot per FavoriteChangeType constant. FAVORITE maps to 1,
 * FAVORITE_ORDER maps to 2, and every other constant stays 0.
 */
package com.brirevio.home;

import com.brirevio.model.AuthenticationSource;

// Maps FavoriteChangeType ordinals to switch case labels.
public final class PlaybackModeSwitchMap {
    public static final int[] $SwitchMap$com$brirevio$common$FavoriteChangeType = new int[AuthenticationSource.values().length];

    static {
        $SwitchMap$com$brirevio$common$FavoriteChangeType[AuthenticationSource.FAVORITE.ordinal()] = 1;
        $SwitchMap$com$brirevio$common$FavoriteChangeType[AuthenticationSource.FAVORITE_ORDER.ordinal()] = 2;
    }
}
