/*
 * Wraps PresenterFactory.Companion.provideFavoritesView so generated code can build a
 * ContactSupportContract from an already-resolved ContactSupportView, MarketSource and NetworkMonitor. The
 * static method holds no state and throws NullPointerException if the module returns null.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.brirevio.repository.MarketSource;
import com.brirevio.ui.settings.ContactSupportContract;
import com.brirevio.ui.settings.ContactSupportView;
import com.brirevio.util.NetworkMonitor;

//    com.brirevio.di.SettingsPresenterFactory2
public final class SettingsPresenterFactory2 implements Factory<ContactSupportContract> {
  private final Provider<ContactSupportView> settingsView3Provider;

  private final Provider<MarketSource> marketSourceProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  public SettingsPresenterFactory2(Provider<ContactSupportView> settingsView3Provider,
      Provider<MarketSource> marketSourceProvider, Provider<NetworkMonitor> networkMonitorProvider) {
    this.settingsView3Provider = settingsView3Provider;
    this.marketSourceProvider = marketSourceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public ContactSupportContract get() {
    return provideInstance(settingsView3Provider.get(), marketSourceProvider.get(), networkMonitorProvider.get());
  }
  public static ContactSupportContract provideInstance(ContactSupportView settingsView3,
      MarketSource marketSource, NetworkMonitor networkMonitor) {
    return Preconditions.checkNotNull(PresenterFactory.Companion.provideFavoritesView(settingsView3, marketSource, networkMonitor));
  }
}
