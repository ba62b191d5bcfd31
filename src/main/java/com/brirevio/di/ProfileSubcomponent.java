package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.ui.podcast.PodcastEpisodesFragment2;

//    com.brirevio.di.ProfileSubcomponent
public interface ProfileSubcomponent extends AndroidInjector<PodcastEpisodesFragment2> {

  //    com.brirevio.di.ProfileSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<PodcastEpisodesFragment2> {
    
  }
}
