/*
 * Dagger factory for OkHttpClient: create() always returns one lazily made factory instance, and
 * every get() asks ServiceModule.companion for a newly built standard client.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements Factory<OkHttpClient> {
  private static final class Holder {
    private static final OkHttpClientProvider instance = new OkHttpClientProvider();
  }

  public static OkHttpClientProvider create() {
    return Holder.instance;
  }

  public static OkHttpClient provideOkHttpClient() {
    return Preconditions.e(ServiceModule.companion.provideStandardHttpClient());
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }
}
