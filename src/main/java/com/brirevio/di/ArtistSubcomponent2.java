package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.podcast.details.GeneralListFragment;

//    com.brirevio.di.ArtistSubcomponent2
public interface ArtistSubcomponent2 extends AndroidInjector<GeneralListFragment> {

  //    com.brirevio.di.ArtistSubcomponent2.Builder
  public interface Builder extends AndroidInjector.Factory<GeneralListFragment> {
    
  }
}
