/*
 * Wraps a GraphQLManager into a StationInfoHolder through
 * RepositoryModule.Companion.provideGraphQLRepository. The component calls create with the
 * GraphQLManager provider. Each get() resolves it and delegates to the static provideInstance,
 * which throws NullPointerException on a null result. No instance is stored, so each get() calls
 * the module again.
 */
package com.brirevio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.manager.GraphQLManager;
import com.brirevio.repository.StationInfoHolder;

//    com.brirevio.di.StationInfoHolderFactory
public final class StationInfoHolderFactory implements Factory<StationInfoHolder> {
  private final Provider<GraphQLManager> dataSourceProvider;

  public StationInfoHolderFactory(Provider<GraphQLManager> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static StationInfoHolderFactory create(Provider<GraphQLManager> dataSourceProvider) {
    return new StationInfoHolderFactory(dataSourceProvider);
  }

  public static StationInfoHolder provideInstance(GraphQLManager graphQLManager) {
    return Preconditions.checkNotNull(RepositoryModule.Companion.provideGraphQLRepository(graphQLManager));
  }

  @Override
  public StationInfoHolder get() {
    return provideInstance(this.dataSourceProvider.get());
  }
}
