/*
 * Static setters that write a NavigationHelper into a ViewBindingFragment's router field and a
 * ViewModelFactory into its viewModelFactory field, for any binding and ViewModel type pair.
 */
package com.brirevio.base;

import androidx.lifecycle.ViewModel;

import com.brirevio.di.ViewModelFactory;
import com.brirevio.util.NavigationHelper;

public final class BindingInjector<VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> {

    public static <VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> void setNetworkWatcher(ViewBindingFragment<VB, VM> instance, NavigationHelper navigationHelper) {
        instance.router = navigationHelper;
    }

    public static <VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> void setViewModelFactory(ViewBindingFragment<VB, VM> instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
