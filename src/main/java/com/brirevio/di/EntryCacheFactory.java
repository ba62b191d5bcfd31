/*
 * Supplies an EntryCache with no inputs. get() and the static method both call
 * ServiceModule.Companion.provideEntryCache on each use.
 */
package com.brirevio.di;

import com.brirevio.cache.EntryCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryCacheFactory implements Factory<EntryCache> {
  public static EntryCacheFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static EntryCache provideEntryCache() {
    // A null cache from the module throws here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideCacheStore());
  }

  @Override
  public EntryCache get() {
    return provideEntryCache();
  }

  private static final class Holder {
    private static final EntryCacheFactory INSTANCE = new EntryCacheFactory();
  }
}
