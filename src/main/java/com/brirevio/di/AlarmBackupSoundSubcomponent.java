/*
 * Declares the AndroidInjector for AlarmBackupSoundFragment, with a nested Builder that serves as
 * its factory.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.AlarmBackupSoundFragment;

import dagger.android.AndroidInjector;

public interface AlarmBackupSoundSubcomponent extends AndroidInjector<AlarmBackupSoundFragment> {
    public interface Builder extends AndroidInjector.Factory<AlarmBackupSoundFragment> {
    }
}
