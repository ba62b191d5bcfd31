package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.podcast.category.DiscoverFragment;

//    com.brirevio.di.ExclusiveSubcomponent
public interface ExclusiveSubcomponent extends AndroidInjector<DiscoverFragment> {

  //    com.brirevio.di.ExclusiveSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<DiscoverFragment> {
    
  }
}
