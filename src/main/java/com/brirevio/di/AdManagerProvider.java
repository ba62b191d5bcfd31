/*
 * Dagger factory method for AdManager that delegates to
 * ServiceModule.companion.provideDownloadHelper, so each call builds a new AdManager for the given
 * Context.
 */
package com.brirevio.di;

import android.content.Context;

import com.brirevio.util.AdManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdManagerProvider implements Factory<AdManager> {
  private final Provider<Context> contextProvider;

  public AdManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdManager get() {
    return provideAdManager(contextProvider.get());
  }

  public static AdManager provideAdManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideDownloadHelper(context));
  }
}
