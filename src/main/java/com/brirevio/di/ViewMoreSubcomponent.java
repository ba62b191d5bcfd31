/*
 * Declares the AndroidInjector for ViewMoreFragment, with a nested Builder acting as its factory.
 */
package com.brirevio.di;

import com.brirevio.stationdetail2.ViewMoreFragment;

import dagger.android.AndroidInjector;

public interface ViewMoreSubcomponent extends AndroidInjector<ViewMoreFragment> {
    public interface Builder extends AndroidInjector.Factory<ViewMoreFragment> {
    }
}
