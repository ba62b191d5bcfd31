package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.ui.podcast.PodcastEpisodesFragment;

//    com.brirevio.di.HomeSubcomponent
public interface HomeSubcomponent extends AndroidInjector<PodcastEpisodesFragment> {

  //    com.brirevio.di.HomeSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<PodcastEpisodesFragment> {
    
  }
}
