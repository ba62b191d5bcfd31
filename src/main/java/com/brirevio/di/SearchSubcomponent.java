package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.podcast.category.DiscoverFragment;

//    com.brirevio.di.SearchSubcomponent
public interface SearchSubcomponent extends AndroidInjector<DiscoverFragment> {

  //    com.brirevio.di.SearchSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<DiscoverFragment> {
    
  }
}
