/*
 * Adapts a Function1 to Consumer: each value given to accept is passed unchanged to the wrapped function's
 * invoke.
 */
package com.brirevio.ui.player.fragment;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements io.reactivex.functions.Consumer {
  private final Function1 function;

  @Override
  public final void accept(Object value) {
    this.function.invoke(value);
  }

  FunctionConsumer(Function1 function) {
    super();
    this.function = function;
  }
}
