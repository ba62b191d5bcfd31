/*
 * Dagger factory for OkHttpClient: create() always returns one lazily made factory instance, and
 * every get() asks ServiceModule.companion for a newly built standard client.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


public final class OkHttpClientProvider implements Factory<okhttp3.OkHttpClient> {
  private static final class Holder {
    private static final OkHttpClientProvider instance = new OkHttpClientProvider();
  }

  public static OkHttpClientProvider create() {
    return Holder.instance;
  }

  public static okhttp3.OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideStandardHttpClient());
  }

  @Override
  public okhttp3.OkHttpClient get() {
    return provideOkHttpClient();
  }
}
