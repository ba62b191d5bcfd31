/*
 * Declares an AndroidInjector for GenreListFragment, with a Builder factory that creates that
 * injector.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.GenreListFragment;

import dagger.android.AndroidInjector;

public interface GenreListSubcomponent extends AndroidInjector<GenreListFragment> {
    public interface Builder extends AndroidInjector.Factory<GenreListFragment> {
    }
}
