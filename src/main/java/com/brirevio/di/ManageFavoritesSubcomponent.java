/*
 * Dagger Android injector for ManageFavoritesFragment; Builder is the factory that creates it.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.ManageFavoritesFragment;
import dagger.android.AndroidInjector;

public interface ManageFavoritesSubcomponent extends AndroidInjector<ManageFavoritesFragment> {
  interface Builder extends AndroidInjector.Factory<ManageFavoritesFragment> {
  }
}
