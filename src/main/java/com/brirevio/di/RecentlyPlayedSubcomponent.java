package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.recentlyplayed.RecentlyPlayedFragment;

//    com.brirevio.di.RecentlyPlayedSubcomponent
public interface RecentlyPlayedSubcomponent extends AndroidInjector<RecentlyPlayedFragment> {

  //    com.brirevio.di.RecentlyPlayedSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<RecentlyPlayedFragment> {
    
  }
}
