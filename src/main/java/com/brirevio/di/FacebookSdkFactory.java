/*
 * Dagger factory for com.facebook.appevents.AppEventsLogger. Every get() first reads a Context from the provider and
 * then passes it to ServiceModule.Companion.provideFacebookLogger.
 */
package com.brirevio.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FacebookSdkFactory implements Factory<com.facebook.appevents.AppEventsLogger> {
  private final Provider<Context> contextProvider;

  public FacebookSdkFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public com.facebook.appevents.AppEventsLogger get() {
    return provideFacebookSdk(contextProvider.get());
  }

  /**
   * Stores the provider without calling it.
   */
  public static FacebookSdkFactory create(Provider<Context> contextProvider) {
    return new FacebookSdkFactory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context. A null result throws.
   */
  public static com.facebook.appevents.AppEventsLogger provideFacebookSdk(Context context) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideFacebookLogger(context));
  }
}
