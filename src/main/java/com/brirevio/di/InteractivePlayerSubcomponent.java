/*
 * Dagger Android injector for InteractivePlayerFragment, with Builder as the factory that creates
 * it.
 */
package com.brirevio.di;

import com.brirevio.ui.player.interactive.InteractivePlayerFragment;
import dagger.android.AndroidInjector;

public interface InteractivePlayerSubcomponent extends AndroidInjector<InteractivePlayerFragment> {
  interface Builder extends AndroidInjector.Factory<InteractivePlayerFragment> {
  }
}
