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

//    com.brirevio.di.RecentEventFormatterFactory
public final class RecentEventFormatterFactory implements Factory<RecentEventFormatter> {
  private final Provider<Context> contextProvider;

  public RecentEventFormatterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RecentEventFormatterFactory create(Provider<Context> contextProvider) {
    return new RecentEventFormatterFactory(contextProvider);
  }

  public static RecentEventFormatter provideInstance(Context context) {
    return Preconditions.checkNotNull(ServiceModule.companion.provideNetworkMonitor(context));
  }

  @Override
  public RecentEventFormatter get() {
    return provideInstance(this.contextProvider.get());
  }
}
