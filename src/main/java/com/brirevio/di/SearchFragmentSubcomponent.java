/*
 * Dagger-Android injector for GeneralDetailsFragment; its nested Builder is the factory that
 * creates it.
 */
package com.brirevio.di;

import com.brirevio.feature.station.general.GeneralDetailsFragment;

import dagger.android.AndroidInjector;

public interface SearchFragmentSubcomponent extends AndroidInjector<GeneralDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<GeneralDetailsFragment> {
    }
}
