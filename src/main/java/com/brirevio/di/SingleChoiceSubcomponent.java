/*
 * Dagger-Android injector for SingleChoiceFragment; its nested Builder is the factory that creates
 * it.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.SingleChoiceFragment;

import dagger.android.AndroidInjector;

public interface SingleChoiceSubcomponent extends AndroidInjector<SingleChoiceFragment> {

    interface Builder extends AndroidInjector.Factory<SingleChoiceFragment> {
    }
}
