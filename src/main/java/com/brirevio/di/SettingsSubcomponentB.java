/*
 * Declares an AndroidInjector for GeneralListFragment, with a nested Builder acting as its
 * factory.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.GeneralListFragment;

import dagger.android.AndroidInjector;

public interface SettingsSubcomponentB extends AndroidInjector<GeneralListFragment> {
    public interface Builder extends AndroidInjector.Factory<GeneralListFragment> {
    }
}
