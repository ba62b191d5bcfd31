/*
 * Produces HistoryViewModel objects from a ContentDataSource. get() reads the single Provider field
 * on each call and hands the value to newInstance, which calls the constructor, so every get()
 * returns a new view model. create wraps the constructor for static use.
 */
package com.brirevio.ui.shared.content.sources;

import com.brirevio.podcast.ContentDataSource;

public final class HistoryFactory implements dagger.internal.Factory<HistoryViewModel> {
  private final javax.inject.Provider<ContentDataSource> contentDataSourceProvider;

  public HistoryFactory(javax.inject.Provider<ContentDataSource> contentDataSourceProvider) {
    this.contentDataSourceProvider = contentDataSourceProvider;
  }

  public static HistoryFactory create(javax.inject.Provider<ContentDataSource> contentDataSourceProvider) {
    return new HistoryFactory(contentDataSourceProvider);
  }

  public static HistoryViewModel newInstance(ContentDataSource contentDataSource) {
    return new HistoryViewModel(contentDataSource);
  }

  @Override
  public HistoryViewModel get() {
    return newInstance(contentDataSourceProvider.get());
  }
}
