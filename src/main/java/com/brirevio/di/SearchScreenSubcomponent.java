/*
 * Declares the AndroidInjector for SearchScreen, with a nested Builder that serves as its factory.
 */
package com.brirevio.di;

import com.brirevio.ui.shared.search.SearchScreen;

import dagger.android.AndroidInjector;

public interface SearchScreenSubcomponent extends AndroidInjector<SearchScreen> {
    public interface Builder extends AndroidInjector.Factory<SearchScreen> {
    }
}
