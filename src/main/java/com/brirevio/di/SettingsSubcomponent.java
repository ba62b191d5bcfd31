package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.ui.settings.AlarmSettingsFragment;

//    com.brirevio.di.SettingsSubcomponent
public interface SettingsSubcomponent extends AndroidInjector<AlarmSettingsFragment> {

  //    com.brirevio.di.SettingsSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<AlarmSettingsFragment> {
    
  }
}
