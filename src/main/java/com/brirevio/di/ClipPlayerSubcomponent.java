/*
 * Declares the AndroidInjector for ClipPlayerFragment, with a nested Builder acting as its
 * factory.
 */
package com.brirevio.di;

import com.brirevio.homepage2.ClipPlayerFragment;

import dagger.android.AndroidInjector;

public interface ClipPlayerSubcomponent extends AndroidInjector<ClipPlayerFragment> {
    public interface Builder extends AndroidInjector.Factory<ClipPlayerFragment> {
    }
}
