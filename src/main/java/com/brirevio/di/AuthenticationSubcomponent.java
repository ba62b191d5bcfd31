package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.ui.authentication.AuthenticationActivity;

//    com.brirevio.di.AuthenticationSubcomponent
public interface AuthenticationSubcomponent extends AndroidInjector<AuthenticationActivity> {

  //    com.brirevio.di.AuthenticationSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<AuthenticationActivity> {
    
  }
}
