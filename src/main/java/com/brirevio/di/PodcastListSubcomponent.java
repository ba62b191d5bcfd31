/*
 * Declares the AndroidInjector for StationDetailFragment, plus a nested Builder that serves as its
 * factory.
 */
package com.brirevio.di;

import com.brirevio.stationdetail.StationDetailFragment;

import dagger.android.AndroidInjector;

public interface PodcastListSubcomponent extends AndroidInjector<StationDetailFragment> {
    public interface Builder extends AndroidInjector.Factory<StationDetailFragment> {
    }
}
