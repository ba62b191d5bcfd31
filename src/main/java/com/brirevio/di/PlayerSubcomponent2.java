package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.podcast.details.GeneralDetailsFragment;

//    com.brirevio.di.PlayerSubcomponent2
public interface PlayerSubcomponent2 extends AndroidInjector<GeneralDetailsFragment> {

  //    com.brirevio.di.PlayerSubcomponent2.Builder
  public interface Builder extends AndroidInjector.Factory<GeneralDetailsFragment> {
    
  }
}
