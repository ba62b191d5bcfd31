/*
 * Produces HistoryViewModel objects from a ContentDataSource. get() reads the single i.a.a field
 * on each call and hands the value to newInstance, which calls the constructor, so every get()
 * returns a new view model. create wraps the constructor for static use.
 */
package com.brirevio.ui.shared.content.sources;

import com.brirevio.podcast.ContentDataSource;

public final class HistoryFactory implements f.b.d_2<HistoryViewModel> {
  private final i.a.a<ContentDataSource> contentDataSourceProvider;

  public HistoryFactory(i.a.a<ContentDataSource> contentDataSourceProvider) {
    this.contentDataSourceProvider = contentDataSourceProvider;
  }

  public static HistoryFactory create(i.a.a<ContentDataSource> contentDataSourceProvider) {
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
