/*
 * Dagger Android injector for DetailsOverlayFragment; Builder is the factory that creates it.
 */
package com.brirevio.di;

import com.brirevio.fragment.views.detailsoverlay.DetailsOverlayFragment;
import dagger.android.AndroidInjector;

public interface DetailsOverlaySubcomponent extends AndroidInjector<DetailsOverlayFragment> {
  interface Builder extends AndroidInjector.Factory<DetailsOverlayFragment> {
  }
}
