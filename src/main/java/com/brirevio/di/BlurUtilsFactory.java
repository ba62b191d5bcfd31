/*
 * Supplies BlurUtils by resolving a Context from contextProvider on each get() and passing it to
 * ServiceModule.Companion.provideBlurUtils through the static provideInstance. A null result
 * throws NullPointerException, and since nothing is stored, every get() asks the module again.
 */
package com.brirevio.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.util.BlurUtils;

//    com.brirevio.di.BlurUtilsFactory
public final class BlurUtilsFactory implements Factory<BlurUtils> {
  private final Provider<Context> contextProvider;

  public BlurUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BlurUtilsFactory create(Provider<Context> contextProvider) {
    return new BlurUtilsFactory(contextProvider);
  }

  public static BlurUtils provideInstance(Context context) {
    return Preconditions.checkNotNull(ServiceModule.companion.provideBlurEffect(context));
  }

  @Override
  public BlurUtils get() {
    return provideInstance(this.contextProvider.get());
  }
}
