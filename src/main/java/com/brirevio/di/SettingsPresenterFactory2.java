/*
 * Wraps PresenterFactory.Companion.provideFavoritesView so generated code can build a
 * ContactSupportContract from an already-resolved ContactSupportView, MarketSource and NetworkMonitor. The
 * static method holds no state and throws NullPointerException if the module returns null.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.repository.MarketSource;
import com.brirevio.ui.settings.ContactSupportContract;
import com.brirevio.ui.settings.ContactSupportView;
import com.brirevio.util.NetworkMonitor;

//    com.brirevio.di.SettingsPresenterFactory2
public final class SettingsPresenterFactory2 implements Factory<ContactSupportContract> {
  public static ContactSupportContract provideInstance(ContactSupportView settingsView3,
      MarketSource marketSource, NetworkMonitor networkMonitor) {
    return Preconditions.checkNotNull(PresenterFactory.Companion.provideFavoritesView(settingsView3, marketSource, networkMonitor));
  }
}
