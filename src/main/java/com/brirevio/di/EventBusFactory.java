/*
 * Supplies the EventBus from ServiceModule.Companion.provideEventBus with no inputs. One lazily
 * created factory instance serves get() and the static method alike.
 */
package com.brirevio.di;

import com.brirevio.event.EventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory<EventBus> {
  public static EventBusFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static EventBus provideEventBus() {
    // Throws if the module yields null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideRxEventBus());
  }

  @Override
  public EventBus get() {
    return provideEventBus();
  }

  private static final class Holder {
    private static final EventBusFactory INSTANCE = new EventBusFactory();
  }
}
