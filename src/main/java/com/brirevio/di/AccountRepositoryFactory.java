/*
 * Dagger factory for AccountRepository, built from a Context, AppPreferences and AnalyticsManager.
 * get() resolves the three providers in that order on every call. It then passes the values to
 * ServiceModule.Companion.provideAccountRepository, so each call asks the module for a repository
 * again.
 */
package com.brirevio.di;

import android.content.Context;
import com.brirevio.registration.AccountRepository;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountRepositoryFactory implements Factory<AccountRepository> {
  /**
   * All three providers are only stored here. None is read until get(), so building this factory
   * does not touch its dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> sharedPrefsProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public AccountRepositoryFactory(Provider<Context> contextProvider,
      Provider<AppPreferences> sharedPrefsProvider, Provider<AnalyticsManager> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AccountRepository get() {
    return provideAccountRepository(contextProvider.get(), sharedPrefsProvider.get(), analyticsProvider.get());
  }

  /**
   * Wraps the providers without reading them.
   */
  public static AccountRepositoryFactory create(Provider<Context> contextProvider,
      Provider<AppPreferences> sharedPrefsProvider, Provider<AnalyticsManager> analyticsProvider) {
    return new AccountRepositoryFactory(contextProvider, sharedPrefsProvider, analyticsProvider);
  }

  /**
   * Static path for callers holding all three values. A null repository from the module throws.
   */
  public static AccountRepository provideAccountRepository(Context context,
      AppPreferences sharedPrefs, AnalyticsManager analytics) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideAccountRepository(context, sharedPrefs, analytics));
  }
}
