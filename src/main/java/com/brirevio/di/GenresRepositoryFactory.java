/*
 * Turns a GenresService into a GenreDataSource via
 * RepositoryModule.Companion.provideGenresRepository. create stores the service provider. Each
 * get() resolves it and calls the static provideInstance, which refuses a null module result with
 * NullPointerException. No repository is cached here, so sharing depends on the provider and the
 * module.
 */
package com.brirevio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.api.service.GenresService;
import com.brirevio.repository.GenreDataSource;

//    com.brirevio.di.GenresRepositoryFactory
public final class GenresRepositoryFactory implements Factory<GenreDataSource> {
  private final Provider<GenresService> serviceProvider;

  public GenresRepositoryFactory(Provider<GenresService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static GenresRepositoryFactory create(Provider<GenresService> serviceProvider) {
    return new GenresRepositoryFactory(serviceProvider);
  }

  public static GenreDataSource provideInstance(GenresService genresService) {
    return Preconditions.checkNotNull(RepositoryModule.Companion.provideGenresRepository(genresService));
  }

  @Override
  public GenreDataSource get() {
    return provideInstance(this.serviceProvider.get());
  }
}
