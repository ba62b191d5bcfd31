/*
 * Builds the screens' view models from the graph's two maps (see ViewModelFactoryProvider): a
 * ViewModelCreator gets the SavedStateHandle of the owner, a Provider builds the model without it.
 */
package com.brirevio.di;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

/**
 * Turns the two injected maps into an androidx ViewModelProvider.Factory bound to one
 * SavedStateRegistryOwner. The returned AbstractSavedStateViewModelFactory answers each request by
 * looking up the requested class, first in creators and then in providers, and throws
 * IllegalArgumentException naming the class when neither map has it. The maps are stored as given
 * and read again on every request, so nothing is cached here.
 */
public final class ViewModelFactory {
    private final Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>> creators;
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers;

    public ViewModelFactory(Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>> creators,
                            Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
        this.creators = creators;
        this.providers = providers;
    }

    /** defaultArgs become the SavedStateHandle's first values. */
    public ViewModelProvider.Factory create(SavedStateRegistryOwner owner, Bundle defaultArgs) {
        return new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            @Override
            @SuppressWarnings("unchecked")
            protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
                // Lookup uses the exact requested class as key, so a model registered under a
                // superclass or interface is not found.
                ViewModelCreator<? extends ViewModel> creator = creators.get(modelClass);
                // A class present in both maps always takes the creator path, so its provider is
                // never reached.
                if (creator != null) {
                    return (T) creator.create(handle);
                }
                Provider<ViewModel> provider = providers.get(modelClass);
                if (provider != null) {
                    return (T) provider.get();
                }
                throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
            }
        };
    }

    public ViewModelProvider.Factory create(SavedStateRegistryOwner owner) {
        // With null defaultArgs the SavedStateHandle holds only state restored by the owner.
        return create(owner, null);
    }
}
