/*
 * Static setter that writes the given ViewModelFactory into a BaseMediaActivity's public field.
 */
package com.brirevio.base;

import com.brirevio.di.ViewModelFactory;

public final class BaseMediaActivityInjector {

    public static void setViewModelFactory(BaseMediaActivity instance, ViewModelFactory viewModelFactory2) {
        instance.viewModelFactory = viewModelFactory2;
    }
}
