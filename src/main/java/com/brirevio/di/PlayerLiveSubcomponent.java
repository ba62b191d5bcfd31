/*
 * Dagger Android injector for PlayerLiveFragment; Builder is the factory that creates it.
 */
package com.brirevio.di;

import com.brirevio.ui.player.fragment.PlayerLiveFragment;
import dagger.android.AndroidInjector;

public interface PlayerLiveSubcomponent extends AndroidInjector<PlayerLiveFragment> {
  interface Builder extends AndroidInjector.Factory<PlayerLiveFragment> {
  }
}
