/*
 * Dagger factory for the IO CoroutineDispatcher, read from DispatcherProvider.INSTANCE each time
 * get() runs. It needs no inputs, so one lazily created instance serves every caller.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcherFactory implements Factory<CoroutineDispatcher> {
  public static IoDispatcherFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    // checkNotNullFromProvides throws on a null dispatcher instead of passing it on.
    return Preconditions.checkNotNullFromProvides(DispatcherProvider.INSTANCE.getIoDispatcher());
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  private static final class Holder {
    private static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();
  }
}
