package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.podcast.category.PodcastGuideFragment;

//    com.brirevio.di.SearchSubcomponent
public interface SearchSubcomponent extends AndroidInjector<PodcastGuideFragment> {

  //    com.brirevio.di.SearchSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<PodcastGuideFragment> {
    
  }
}
