/*
 * Dagger-Android injector for ExclusivePlayerFragment2; its nested Builder is the factory that
 * creates it.
 */
package com.brirevio.di;

import com.brirevio.ui.player.exclusive.ExclusivePlayerFragment2;

import dagger.android.AndroidInjector;

public interface ExclusivePlayerSubcomponent extends AndroidInjector<ExclusivePlayerFragment2> {

    interface Builder extends AndroidInjector.Factory<ExclusivePlayerFragment2> {
    }
}
