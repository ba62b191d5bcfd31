/*
 * Declares the AndroidInjector for SupportSettingsFragment, with a nested Builder that serves as
 * its factory.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.SupportSettingsFragment;

import dagger.android.AndroidInjector;

public interface SupportSettingsSubcomponent extends AndroidInjector<SupportSettingsFragment> {
    public interface Builder extends AndroidInjector.Factory<SupportSettingsFragment> {
    }
}
