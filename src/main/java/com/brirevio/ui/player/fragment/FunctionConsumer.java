/*
 * Adapts an l_2 to d_2: each value given to accept is passed unchanged to the wrapped function's
 * invoke.
 */
package com.brirevio.ui.player.fragment;

import j.j0.c.l_2;

final class FunctionConsumer implements h.b.t.d_2 {
  private final l_2 function;

  @Override
  public final void accept(Object value) {
    this.function.invoke(value);
  }

  FunctionConsumer(l_2 function) {
    super();
    this.function = function;
  }
}
