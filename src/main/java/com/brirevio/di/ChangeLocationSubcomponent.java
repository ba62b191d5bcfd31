/*
 * Declares the AndroidInjector for ChangeLocationFragment, with a nested Builder that serves as
 * its factory.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.ChangeLocationFragment;

import dagger.android.AndroidInjector;

public interface ChangeLocationSubcomponent extends AndroidInjector<ChangeLocationFragment> {
    public interface Builder extends AndroidInjector.Factory<ChangeLocationFragment> {
    }
}
