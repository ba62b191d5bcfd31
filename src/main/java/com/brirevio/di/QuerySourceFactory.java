/*
 * Supplies the EventBus from ServiceModule.Companion.provideEventBus with no inputs. One lazily
 * created factory instance serves get() and the static method alike.
 */
package com.brirevio.di;

import com.brirevio.event.EventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuerySourceFactory implements Factory<EventBus> {
  public static QuerySourceFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static EventBus provideQuerySource() {
    // Throws if the module yields null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideRxEventBus());
  }

  @Override
  public EventBus get() {
    return provideQuerySource();
  }

  private static final class Holder {
    private static final QuerySourceFactory INSTANCE = new QuerySourceFactory();
  }
}
