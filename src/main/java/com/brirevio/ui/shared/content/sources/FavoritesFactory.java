/*
 * Produces FavoritesViewModel objects from a ContentDataSource. get() reads the single Provider field
 * on each call and hands the value to newInstance, which calls the constructor, so every get()
 * returns a new view model. create wraps the constructor for static use.
 */
package com.brirevio.ui.shared.content.sources;

import com.brirevio.podcast.ContentDataSource;

public final class FavoritesFactory implements dagger.internal.Factory<FavoritesViewModel> {
  private final javax.inject.Provider<ContentDataSource> contentDataSourceProvider;

  public FavoritesFactory(javax.inject.Provider<ContentDataSource> contentDataSourceProvider) {
    this.contentDataSourceProvider = contentDataSourceProvider;
  }

  public static FavoritesFactory create(javax.inject.Provider<ContentDataSource> contentDataSourceProvider) {
    return new FavoritesFactory(contentDataSourceProvider);
  }

  public static FavoritesViewModel newInstance(ContentDataSource contentDataSource) {
    return new FavoritesViewModel(contentDataSource);
  }

  @Override
  public FavoritesViewModel get() {
    return newInstance(contentDataSourceProvider.get());
  }
}
