/*
 * Produces the BranchSharingService from an OkHttpClient value. get() reads networkProvider, and
 * provideInstance passes the value to ServiceModule.Companion.provideBranchSharingService, failing
 * with NullPointerException on a null result. create only records the provider, and each get()
 * repeats the module call.
 */
package com.brirevio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.api.branch.BranchSharingService;

//    com.brirevio.di.BranchSharingFactory
public final class BranchSharingFactory implements Factory<BranchSharingService> {
  private final Provider<okhttp3.OkHttpClient> networkProvider;

  public BranchSharingFactory(Provider<okhttp3.OkHttpClient> networkProvider) {
    this.networkProvider = networkProvider;
  }

  public static BranchSharingFactory create(Provider<okhttp3.OkHttpClient> networkProvider) {
    return new BranchSharingFactory(networkProvider);
  }

  public static BranchSharingService provideInstance(okhttp3.OkHttpClient client) {
    return Preconditions.checkNotNull(ServiceModule.companion.provideBranchSharingService(client));
  }

  @Override
  public BranchSharingService get() {
    return provideInstance(this.networkProvider.get());
  }
}
