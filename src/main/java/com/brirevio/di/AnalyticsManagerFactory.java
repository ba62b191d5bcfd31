/*
 * Provides AnalyticsManager by resolving a Context from contextProvider on each get() and passing
 * it to ServiceModule.Companion.provideAnalyticsManager. The result is checked for null, throwing
 * NullPointerException, and is not stored, so repeated get() calls repeat the module call.
 */
package com.brirevio.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.manager.AnalyticsManager;

//    com.brirevio.di.AnalyticsManagerFactory
public final class AnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final Provider<Context> contextProvider;

  public AnalyticsManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AnalyticsManagerFactory create(Provider<Context> contextProvider) {
    return new AnalyticsManagerFactory(contextProvider);
  }

  public static AnalyticsManager provideInstance(Context context) {
    return Preconditions.checkNotNull(ServiceModule.companion.provideAnalyticsManager(context));
  }

  @Override
  public AnalyticsManager get() {
    return provideInstance(this.contextProvider.get());
  }
}
