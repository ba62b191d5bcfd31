/*
 * Returns the main CoroutineDispatcher from DispatcherProvider and throws if it is null. There is
 * no instance or get(), only this static call.
 */
package com.brirevio.di;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class MainDispatcherFactory {
  public static CoroutineDispatcher provideMainDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatcherProvider.INSTANCE.getMainDispatcher());
  }
}
