/*
 * Dagger factory for OkHttpClient: create() always returns one lazily made factory instance, and
 * every get() asks ServiceModule.companion for a newly built standard client.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


public final class OkHttpClientProvider implements Factory<k.z> {
  private static final class Holder {
    private static final OkHttpClientProvider instance = new OkHttpClientProvider();
  }

  public static OkHttpClientProvider create() {
    return Holder.instance;
  }

  public static k.z provideOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideStandardHttpClient());
  }

  @Override
  public k.z get() {
    return provideOkHttpClient();
  }
}
