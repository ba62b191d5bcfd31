/*
 * Produces SettingsViewModel objects from a ContentDataSource. get() reads the single i.a.a field
 * on each call and hands the value to newInstance, which calls the constructor, so every get()
 * returns a new view model. create wraps the constructor for static use.
 */
package com.brirevio.ui.shared.content.sources;

import com.brirevio.podcast.ContentDataSource;

public final class SettingsFactory implements f.b.d_2<SettingsViewModel> {
  private final i.a.a<ContentDataSource> contentDataSourceProvider;

  public SettingsFactory(i.a.a<ContentDataSource> contentDataSourceProvider) {
    this.contentDataSourceProvider = contentDataSourceProvider;
  }

  public static SettingsFactory create(i.a.a<ContentDataSource> contentDataSourceProvider) {
    return new SettingsFactory(contentDataSourceProvider);
  }

  public static SettingsViewModel newInstance(ContentDataSource contentDataSource) {
    return new SettingsViewModel(contentDataSource);
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(contentDataSourceProvider.get());
  }
}
