/*
 * Dagger-Android injector for PlayerEmptyFragment, whose nested Builder is the factory used to
 * create it.
 */
package com.brirevio.di;

import com.brirevio.ui.player.PlayerEmptyFragment;

import dagger.android.AndroidInjector;

public interface PlayerEmptySubcomponent extends AndroidInjector<PlayerEmptyFragment> {

    interface Builder extends AndroidInjector.Factory<PlayerEmptyFragment> {
    }
}
