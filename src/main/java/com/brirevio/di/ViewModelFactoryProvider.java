/*
 * Dagger factory that builds a ViewModelFactory from two maps keyed by ViewModel class. The first
 * map holds ViewModelCreator values and the second holds Provider<ViewModel> values. Each get()
 * reads both maps fresh from their providers and constructs a new ViewModelFactory, so no instance
 * is shared between calls.
 */
package com.brirevio.di;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  /**
   * Map of ViewModel class to ViewModelCreator, passed as the first constructor argument.
   */
  private final Provider<Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>>> viewModelProviders;

  /**
   * Map of ViewModel class to Provider<ViewModel>, passed second. The value types differ, so
   * swapping the two maps would not compile.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelAssistedProviders;

  public ViewModelFactoryProvider(
      Provider<Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>>> viewModelProviders,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelAssistedProviders) {
    this.viewModelProviders = viewModelProviders;
    this.viewModelAssistedProviders = viewModelAssistedProviders;
  }

  @Override
  public ViewModelFactory get() {
    return provideViewModelFactory(viewModelProviders.get(), viewModelAssistedProviders.get());
  }

  public static ViewModelFactoryProvider create(
      Provider<Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>>> viewModelProviders,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelAssistedProviders) {
    return new ViewModelFactoryProvider(viewModelProviders, viewModelAssistedProviders);
  }

  /**
   * There is no null check here, unlike the module-backed factories, because the result comes
   * straight from a constructor.
   */
  public static ViewModelFactory provideViewModelFactory(
      Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>> viewModelProviders,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelAssistedProviders) {
    return new ViewModelFactory(viewModelProviders, viewModelAssistedProviders);
  }
}
