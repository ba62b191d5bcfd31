/*
 * IDLE reads 1, LOADED 2, ERROR 3 and LOADING 4. The numbers follow the order of the assignments,
 * not the enum's ordinals, and any unlisted constant reads 0.
 */
package com.brirevio.addfavorite;

// Ordinal-to-case table for switches over AddFavoritesViewModel.LoadState.
public final class StateSwitchMap {
    /**
     * Sized from LoadState.values(), so every constant has a slot and no ordinal indexes past the end.
     */
    public static final int[] $SwitchMap$com$brirevio$station$presenter$addfavorite$AddFavoritesViewModel$State = new int[AddFavoritesViewModel.LoadState.values().length];

    static {
        $SwitchMap$com$brirevio$station$presenter$addfavorite$AddFavoritesViewModel$State[AddFavoritesViewModel.LoadState.IDLE.ordinal()] = 1;
        $SwitchMap$com$brirevio$station$presenter$addfavorite$AddFavoritesViewModel$State[AddFavoritesViewModel.LoadState.LOADED.ordinal()] = 2;
        $SwitchMap$com$brirevio$station$presenter$addfavorite$AddFavoritesViewModel$State[AddFavoritesViewModel.LoadState.ERROR.ordinal()] = 3;
        $SwitchMap$com$brirevio$station$presenter$addfavorite$AddFavoritesViewModel$State[AddFavoritesViewModel.LoadState.LOADING.ordinal()] = 4;
    }
}
