package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.recentlyplayed.RecentlyPlayedFragment;

//    com.brirevio.di.ReviewSubcomponent
public interface ReviewSubcomponent extends AndroidInjector<RecentlyPlayedFragment> {

  //    com.brirevio.di.ReviewSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<RecentlyPlayedFragment> {
    
  }
}
