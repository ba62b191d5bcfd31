/*
 * Produces RecentEventFormatter objects. get() takes a Context from contextProvider and passes it
 * to ServiceModule.Companion.provideRecentEventFormatter through the static provideInstance, which
 * throws NullPointerException on a null result. create only stores the provider, and nothing is
 * cached, so every get() invokes the module again.
 */
package com.brirevio.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.util.RecentEventFormatter;

//    com.brirevio.di.ErrorHandlerFactory
public final class ErrorHandlerFactory implements Factory<RecentEventFormatter> {
  private final Provider<Context> contextProvider;

  public ErrorHandlerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ErrorHandlerFactory create(Provider<Context> contextProvider) {
    return new ErrorHandlerFactory(contextProvider);
  }

  public static RecentEventFormatter provideInstance(Context context) {
    return Preconditions.checkNotNull(ServiceModule.companion.provideNetworkMonitor(context));
  }

  @Override
  public RecentEventFormatter get() {
    return provideInstance(this.contextProvider.get());
  }
}
