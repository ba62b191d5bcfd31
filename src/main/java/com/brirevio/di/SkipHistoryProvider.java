/*
 * Dagger factory that makes SkipHistory objects from AppPreferences. Because it holds a Provider
 * rather than an instance, the preferences are fetched only when get() runs, and each get() builds
 * a new SkipHistory through ServiceModule.companion.providePlayerViewModel.
 */
package com.brirevio.di;

import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.player.SkipHistory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkipHistoryProvider implements Factory<SkipHistory> {
  private final Provider<AppPreferences> sharedPrefsManagerProvider;

  public SkipHistoryProvider(Provider<AppPreferences> sharedPrefsManagerProvider) {
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
  }

  public static SkipHistoryProvider create(Provider<AppPreferences> sharedPrefsManagerProvider) {
    return new SkipHistoryProvider(sharedPrefsManagerProvider);
  }

  /**
   * Static entry point for callers that already hold AppPreferences, bypassing the stored
   * provider.
   */
  public static SkipHistory provideSkipHistory(AppPreferences sharedPrefsManager) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.providePlayerViewModel(sharedPrefsManager));
  }

  @Override
  public SkipHistory get() {
    return provideSkipHistory(sharedPrefsManagerProvider.get());
  }
}
