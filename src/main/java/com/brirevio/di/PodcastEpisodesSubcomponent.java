package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.ui.podcast.PodcastEpisodesFragment;

//    com.brirevio.di.PodcastEpisodesSubcomponent
public interface PodcastEpisodesSubcomponent extends AndroidInjector<PodcastEpisodesFragment> {

  //    com.brirevio.di.PodcastEpisodesSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<PodcastEpisodesFragment> {
    
  }
}
