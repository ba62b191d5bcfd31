/*
 * Dagger Android injector for StationDetailFragment; Builder is the factory that creates it.
 */
package com.brirevio.di;

import com.brirevio.stationdetail.StationDetailFragment;
import dagger.android.AndroidInjector;

public interface FeatureComponent extends AndroidInjector<StationDetailFragment> {
  interface Builder extends AndroidInjector.Factory<StationDetailFragment> {
  }
}
