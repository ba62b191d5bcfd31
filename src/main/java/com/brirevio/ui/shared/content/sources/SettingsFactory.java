/*
 * Produces SettingsViewModel objects from a ContentDataSource. get() reads the single Provider field
 * on each call and hands the value to newInstance, which calls the constructor, so every get()
 * returns a new view model. create wraps the constructor for static use.
 */
package com.brirevio.ui.shared.content.sources;

import com.brirevio.podcast.ContentDataSource;

public final class SettingsFactory implements dagger.internal.Factory<SettingsViewModel> {
  private final javax.inject.Provider<ContentDataSource> contentDataSourceProvider;

  public SettingsFactory(javax.inject.Provider<ContentDataSource> contentDataSourceProvider) {
    this.contentDataSourceProvider = contentDataSourceProvider;
  }

  public static SettingsFactory create(javax.inject.Provider<ContentDataSource> contentDataSourceProvider) {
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
