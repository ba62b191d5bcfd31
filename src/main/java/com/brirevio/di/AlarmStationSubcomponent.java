/*
 * Declares the AndroidInjector for AlarmStationFragment, with a nested Builder that serves as its
 * factory.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.AlarmStationFragment;

import dagger.android.AndroidInjector;

public interface AlarmStationSubcomponent extends AndroidInjector<AlarmStationFragment> {
    public interface Builder extends AndroidInjector.Factory<AlarmStationFragment> {
    }
}
