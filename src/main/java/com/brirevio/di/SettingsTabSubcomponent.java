/*
 * Declares the AndroidInjector for SettingsFragment, with a nested Builder acting as its factory.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.SettingsFragment;

import dagger.android.AndroidInjector;

public interface SettingsTabSubcomponent extends AndroidInjector<SettingsFragment> {
    public interface Builder extends AndroidInjector.Factory<SettingsFragment> {
    }
}
