/*
 * Declares the AndroidInjector for ShowDetailsFragment, with a nested Builder acting as its
 * factory.
 */
package com.brirevio.di;

import com.brirevio.showdetails.ShowDetailsFragment;

import dagger.android.AndroidInjector;

public interface ShowDetailsSubcomponent extends AndroidInjector<ShowDetailsFragment> {
    public interface Builder extends AndroidInjector.Factory<ShowDetailsFragment> {
    }
}
