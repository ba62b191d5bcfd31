package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.ui.main.MainActivity;

//    com.brirevio.di.MainSubcomponent
public interface MainSubcomponent extends AndroidInjector<MainActivity> {

  //    com.brirevio.di.MainSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<MainActivity> {
    
  }
}
