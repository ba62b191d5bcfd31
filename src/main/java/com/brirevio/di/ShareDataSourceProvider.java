/*
 * Supplies a ShareDataSource as a Dagger Factory: get() pulls a BranchSharingService from its
 * provider and hands it to RepositoryModule.provideBranchRepository, passing the result through
 * Preconditions.e. create() and the constructor only store the module and the provider, so nothing
 * is resolved until get() runs.
 */
package com.brirevio.di;

import com.brirevio.api.branch.BranchSharingService;
import com.brirevio.repository.ShareDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShareDataSourceProvider implements Factory<ShareDataSource> {
    private final Provider<BranchSharingService> branchSharingServiceProvider;
    private final RepositoryModule module;

    public static ShareDataSourceProvider create(RepositoryModule module, Provider<BranchSharingService> branchSharingServiceProvider) {
        return new ShareDataSourceProvider(module, branchSharingServiceProvider);
    }

    /**
     * Static, so the same construction can run without a Factory instance; the module must be
     * non-null because its method is called on it directly.
     */
    public static ShareDataSource provideShareDataSource(RepositoryModule instance, BranchSharingService branchSharingService) {
        return Preconditions.checkNotNullFromProvides(instance.provideBranchRepository(branchSharingService));
    }

    @Override
    public ShareDataSource get() {
        // Each call resolves the service provider and calls the module again; this class keeps no
        // cached result.
        return provideShareDataSource(this.module, this.branchSharingServiceProvider.get());
    }

    public ShareDataSourceProvider(RepositoryModule module, Provider<BranchSharingService> branchSharingServiceProvider) {
        this.module = module;
        this.branchSharingServiceProvider = branchSharingServiceProvider;
    }
}
