/*
 * Declares the AndroidInjector for DeveloperSettingsFragment, with a nested Builder that serves as
 * its factory.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.DeveloperSettingsFragment;

import dagger.android.AndroidInjector;

public interface DeveloperSettingsSubcomponent extends AndroidInjector<DeveloperSettingsFragment> {
    public interface Builder extends AndroidInjector.Factory<DeveloperSettingsFragment> {
    }
}
