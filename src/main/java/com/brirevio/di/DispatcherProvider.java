/*
 * Singleton that reads the main and IO coroutine dispatchers from Dispatchers on each call. The
 * dispatcher factories in this package reach it through INSTANCE.
 */
package com.brirevio.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProvider {
  public static final DispatcherProvider INSTANCE = new DispatcherProvider();

  /**
   * The private constructor keeps INSTANCE the only object.
   */
  private DispatcherProvider() {
  }

  public final CoroutineDispatcher getMainDispatcher() {
    return Dispatchers.getMain();
  }

  public final CoroutineDispatcher getIoDispatcher() {
    return Dispatchers.getIO();
  }
}
