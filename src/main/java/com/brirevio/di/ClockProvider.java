/*
 * Dagger factory for Clock: create() always returns one lazily made factory instance, and each
 * get() obtains a new Clock from ServiceModule.companion.provideTimeUtils().
 */
package com.brirevio.di;

import com.brirevio.util.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockProvider implements Factory<Clock> {
  private static final class Holder {
    private static final ClockProvider instance = new ClockProvider();
  }

  public static ClockProvider create() {
    return Holder.instance;
  }

  public static Clock provideTimeUtils() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideTimeUtils());
  }

  @Override
  public Clock get() {
    return provideTimeUtils();
  }
}
