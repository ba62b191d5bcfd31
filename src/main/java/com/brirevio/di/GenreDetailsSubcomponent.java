/*
 * Dagger-Android injector for GenreDetailsFragment; its nested Builder is the factory that creates
 * it.
 */
package com.brirevio.di;

import com.brirevio.genre.GenreDetailsFragment;

import dagger.android.AndroidInjector;

public interface GenreDetailsSubcomponent extends AndroidInjector<GenreDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<GenreDetailsFragment> {
    }
}
