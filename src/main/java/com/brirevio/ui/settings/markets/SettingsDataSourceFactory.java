/*
 * Builds SettingsDataSourceImpl objects from a provider of AccountRepository. create only wraps
 * the provider, and newInstance builds directly from a repository that is already in hand. get
 * asks the provider for a repository each time, so every get call returns a new
 * SettingsDataSourceImpl.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.registration.AccountRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsDataSourceFactory implements Factory<SettingsDataSourceImpl> {
    private final Provider<AccountRepository> provider;

    public SettingsDataSourceFactory(Provider<AccountRepository> provider) {
        this.provider = provider;
    }

    public static SettingsDataSourceFactory create(Provider<AccountRepository> provider) {
        return new SettingsDataSourceFactory(provider);
    }

    public static SettingsDataSourceImpl newInstance(AccountRepository accountRepository) {
        return new SettingsDataSourceImpl(accountRepository);
    }

    @Override
    public SettingsDataSourceImpl get() {
        return newInstance(provider.get());
    }
}
