/*
 * Dagger-Android injector for SnoozeTimeFragment, whose nested Builder is the factory that creates
 * it.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.SnoozeTimeFragment;

import dagger.android.AndroidInjector;

public interface SnoozeTimeSubcomponent extends AndroidInjector<SnoozeTimeFragment> {

    interface Builder extends AndroidInjector.Factory<SnoozeTimeFragment> {
    }
}
