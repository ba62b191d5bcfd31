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

public final class FileStoreProvider implements Factory<AdManager> {
  public static AdManager provideFileStore(Context context) {
    return Preconditions.e(ServiceModule.companion.provideDownloadHelper(context));
  }
}
