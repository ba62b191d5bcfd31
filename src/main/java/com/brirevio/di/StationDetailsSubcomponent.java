/*
 * Dagger-Android injector for StationDetailsFragment; its nested Builder is the factory that
 * creates it.
 */
package com.brirevio.di;

import com.brirevio.station.presenter.StationDetailsFragment;

import dagger.android.AndroidInjector;

public interface StationDetailsSubcomponent extends AndroidInjector<StationDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<StationDetailsFragment> {
    }
}
