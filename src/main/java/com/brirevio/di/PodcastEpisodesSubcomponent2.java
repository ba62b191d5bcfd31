package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.ui.podcast.PodcastEpisodesFragment2;

//    com.brirevio.di.PodcastEpisodesSubcomponent2
public interface PodcastEpisodesSubcomponent2 extends AndroidInjector<PodcastEpisodesFragment2> {

  //    com.brirevio.di.PodcastEpisodesSubcomponent2.Builder
  public interface Builder extends AndroidInjector.Factory<PodcastEpisodesFragment2> {
    
  }
}
