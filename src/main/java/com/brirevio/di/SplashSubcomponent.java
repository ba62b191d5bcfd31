package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.ui.splashScreen.SplashScreenActivity;

//    com.brirevio.di.SplashSubcomponent
public interface SplashSubcomponent extends AndroidInjector<SplashScreenActivity> {

  //    com.brirevio.di.SplashSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<SplashScreenActivity> {
    
  }
}
