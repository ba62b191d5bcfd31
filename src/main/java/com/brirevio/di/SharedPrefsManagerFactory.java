/*
 * Dagger factory for AppPreferences built from a Context. Each get() reads the Context from its
 * provider and passes it to ServiceModule.Companion.provideAppPreferences.
 */
package com.brirevio.di;

import android.content.Context;
import com.brirevio.manager.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPrefsManagerFactory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  public SharedPrefsManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return provideSharedPrefsManager(contextProvider.get());
  }

  /**
   * Wraps the provider; no Context is read here.
   */
  public static SharedPrefsManagerFactory create(Provider<Context> contextProvider) {
    return new SharedPrefsManagerFactory(contextProvider);
  }

  /**
   * Static path for callers holding a Context. A null preferences object throws.
   */
  public static AppPreferences provideSharedPrefsManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideSharedPrefsManager(context));
  }
}
