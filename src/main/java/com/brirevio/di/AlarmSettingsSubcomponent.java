package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.ui.settings.AlarmSettingsFragment;

//    com.brirevio.di.AlarmSettingsSubcomponent
public interface AlarmSettingsSubcomponent extends AndroidInjector<AlarmSettingsFragment> {

  //    com.brirevio.di.AlarmSettingsSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<AlarmSettingsFragment> {
    
  }
}
