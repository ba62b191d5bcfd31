/*
 * Static setters that fill a ViewBindingFragment's router and viewModelFactory fields from outside the
 * fragment, for any binding type VB and ViewModel type VM.
 */
package com.brirevio.base;

import androidx.lifecycle.ViewModel;

import com.brirevio.di.ViewModelFactory;
import com.brirevio.util.NavigationHelper;

public final class BaseViewModelKt {

    public static <VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> void setRouter(ViewBindingFragment<VB, VM> fragment, NavigationHelper fragmentNavigator) {
        fragment.router = fragmentNavigator;
    }

    /**
     * Like setRouter, it only stores the reference; nothing here checks it or builds anything from
     * it.
     */
    public static <VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> void setViewModelFactory(ViewBindingFragment<VB, VM> fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

}
