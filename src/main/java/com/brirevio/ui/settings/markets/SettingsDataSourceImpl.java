/*
 * Implements SettingsDataSource by handing every call to one AccountRepository that is given at
 * construction and kept for the object's lifetime. Both id lists are read from the repository's
 * current state on each call, so nothing is cached in this class.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.registration.AccountRepository;
import com.brirevio.api.model.Market;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SettingsDataSourceImpl implements SettingsDataSource {

    private final AccountRepository accountRepository;

    public SettingsDataSourceImpl(AccountRepository accountRepository) {
        Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
        this.accountRepository = accountRepository;
    }

    @Override
    public List<Integer> getAvailableMarketIds() {
        return accountRepository.getState().getActiveMarketIds();
    }

    @Override
    public List<Integer> getSelectedMarketIds() {
        return accountRepository.getState().getSelectedMarkets();
    }

    @Override
    public void saveMarkets(List<Market> markets) {
        Intrinsics.checkNotNullParameter(markets, "markets");
        accountRepository.saveMarkets(markets);
    }

    @Override
    public void clearCache() {
        // Clearing the cache means clearing the repository's local state, which is where both id
        // getters read from.
        accountRepository.clearLocalState();
    }
}
