package com.brirevio.di;

import dagger.android.AndroidInjector;

import com.brirevio.addfavorite.AddFavoritesFragment;

//    com.brirevio.di.SubscriptionSubcomponent
public interface SubscriptionSubcomponent extends AndroidInjector<AddFavoritesFragment> {

  //    com.brirevio.di.SubscriptionSubcomponent.Builder
  public interface Builder extends AndroidInjector.Factory<AddFavoritesFragment> {
    
  }
}
