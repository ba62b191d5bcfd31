/*
 * Declares the AndroidInjector for HistoryFragment, with a nested Builder acting as its factory.
 */
package com.brirevio.di;

import com.brirevio.presentation.home.history.HistoryFragment;

import dagger.android.AndroidInjector;

public interface HistorySubcomponent extends AndroidInjector<HistoryFragment> {
    public interface Builder extends AndroidInjector.Factory<HistoryFragment> {
    }
}
