/*
 * Dagger-Android injector for GeneralDetailsFragment; its nested Builder is the factory that
 * creates it.
 */
package com.brirevio.di;

import com.brirevio.screens.station.more.GeneralDetailsFragment;

import dagger.android.AndroidInjector;

public interface SearchFragmentSubcomponent extends AndroidInjector<GeneralDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<GeneralDetailsFragment> {
    }
}
