package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.addfavorite.AddFavoritesFragment;

//    com.brirevio.di.AddFavoritesSubcomponent
public interface AddFavoritesSubcomponent extends AndroidInjector<AddFavoritesFragment> {

  //    com.brirevio.di.AddFavoritesSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<AddFavoritesFragment> {
    
  }
}
