/*
 * Builds FetchAllMarketsUseCaseImpl objects from a provider of MarketSource. create only wraps the
 * provider, and newInstance builds directly from a source that is already in hand. get fetches a
 * source from the provider on every call, so each get returns a new object.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.repository.MarketSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchAllMarketsUseCaseImpl_Factory implements Factory<FetchAllMarketsUseCaseImpl> {
    private final Provider<MarketSource> provider;

    public FetchAllMarketsUseCaseImpl_Factory(Provider<MarketSource> provider) {
        this.provider = provider;
    }

    public static FetchAllMarketsUseCaseImpl_Factory create(Provider<MarketSource> provider) {
        return new FetchAllMarketsUseCaseImpl_Factory(provider);
    }

    public static FetchAllMarketsUseCaseImpl newInstance(MarketSource marketSource) {
        return new FetchAllMarketsUseCaseImpl(marketSource);
    }

    @Override
    public FetchAllMarketsUseCaseImpl get() {
        return newInstance(provider.get());
    }
}
