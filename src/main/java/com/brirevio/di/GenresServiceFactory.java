/*
 * Supplies GenresService from the argument-free ServiceModule.Companion.provideGenresService. One
 * shared factory is enough, since it holds no providers.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.api.service.GenresService;

//    com.brirevio.di.GenresServiceFactory
public final class GenresServiceFactory implements Factory<GenresService> {
  /**
   * The holder defers building that shared factory until getInstance first runs, and JVM class
   * initialization builds it only once.
   */
  private static final class InstanceHolder {
    private static final GenresServiceFactory INSTANCE = new GenresServiceFactory();
  }

  public static GenresServiceFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static GenresService provideInstance() {
    return Preconditions.checkNotNull(ServiceModule.companion.provideGenresService());
  }

  @Override
  public GenresService get() {
    return provideInstance();
  }
}
