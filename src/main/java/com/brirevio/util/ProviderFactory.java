/*
 * Builds BranchShareManager instances for Dagger. The three held providers are each read once per
 * get() call and their values passed to the constructor, so every get() yields a new manager. The
 * static create() wraps providers into a factory, and newInstance() lets callers build a manager
 * directly from dependencies they have already resolved.
 */
package com.brirevio.util;

import android.content.Context;

import com.brirevio.manager.AnalyticsManager;
import com.brirevio.repository.ShareDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory<BranchShareManager> {
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsManager> helperProvider;
    private final Provider<ShareDataSource> storeProvider;

    public ProviderFactory(Provider<Context> contextProvider, Provider<AnalyticsManager> helperProvider, Provider<ShareDataSource> storeProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
        this.storeProvider = storeProvider;
    }

    public static ProviderFactory create(Provider<Context> contextProvider, Provider<AnalyticsManager> helperProvider, Provider<ShareDataSource> storeProvider) {
        return new ProviderFactory(contextProvider, helperProvider, storeProvider);
    }

    public static BranchShareManager newInstance(Context context, AnalyticsManager analyticsManager, ShareDataSource shareDataSource) {
        return new BranchShareManager(context, analyticsManager, shareDataSource);
    }

    @Override
    public BranchShareManager get() {
        // Providers are queried in constructor-argument order: context, then analytics manager,
        // then share data source.
        return newInstance(this.contextProvider.get(), this.helperProvider.get(), this.storeProvider.get());
    }
}
