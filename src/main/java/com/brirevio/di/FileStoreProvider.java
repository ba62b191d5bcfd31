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

public final class FileStoreProvider implements Factory<AdManager> {
  private final Provider<Context> contextProvider;

  public FileStoreProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdManager get() {
    return provideFileStore(contextProvider.get());
  }

  public static AdManager provideFileStore(Context context) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideDownloadHelper(context));
  }
}
