/*
 * Maps each ChangeLocationViewModel.State ordinal to a switch case number; only LOADING gets 1,
 * and every other state stays 0.
 */
package com.brirevio.ui.settings;

// Switch case numbers for ChangeLocationViewModel.State constants
public final class LoadingStateMapping {
    public static final int[] $SwitchMap$com$brirevio$ui$settings$ChangeLocationViewModel$State = new int[ChangeLocationViewModel.LoadState.values().length];

    static {
        $SwitchMap$com$brirevio$ui$settings$ChangeLocationViewModel$State[ChangeLocationViewModel.LoadState.LOADING.ordinal()] = 1;
    }
}
