/*
 * Declares the AndroidInjector for SleepTimerFragment, with a nested Builder acting as its
 * factory.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.SleepTimerFragment;

import dagger.android.AndroidInjector;

public interface SleepTimerSubcomponent extends AndroidInjector<SleepTimerFragment> {
    public interface Builder extends AndroidInjector.Factory<SleepTimerFragment> {
    }
}
