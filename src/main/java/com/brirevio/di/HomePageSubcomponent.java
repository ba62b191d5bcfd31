/*
 * Dagger-Android injector for HomePageFragment; its nested Builder creates it.
 */
package com.brirevio.di;

import com.brirevio.homepage2.HomePageFragment;

import dagger.android.AndroidInjector;

public interface HomePageSubcomponent extends AndroidInjector<HomePageFragment> {

    interface Builder extends AndroidInjector.Factory<HomePageFragment> {
    }
}
