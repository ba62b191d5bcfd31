/*
 * Builds a ContentRepository around the TrackDao taken from its single Provider field. get() reads
 * that field on every call and forwards the value to newInstance, while create and newInstance are
 * static entry points for callers that hold a field value or a ready TrackDao.
 */
package com.brirevio.ui.shared.content.sources;

import com.brirevio.repository.room.dao.TrackDao;

public final class RepositoryFactory implements dagger.internal.Factory<ContentRepository> {
  private final javax.inject.Provider<TrackDao> trackDaoProvider;

  public RepositoryFactory(javax.inject.Provider<TrackDao> trackDaoProvider) {
    this.trackDaoProvider = trackDaoProvider;
  }

  public static RepositoryFactory create(javax.inject.Provider<TrackDao> trackDaoProvider) {
    return new RepositoryFactory(trackDaoProvider);
  }

  public static ContentRepository newInstance(TrackDao trackDao) {
    return new ContentRepository(trackDao);
  }

  @Override
  public ContentRepository get() {
    return newInstance(trackDaoProvider.get());
  }
}
