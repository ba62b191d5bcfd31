/*
 * Adapts a wrapped l_2 function to h.b.t.d_2; accept invokes it with the received value and
 * ignores what it returns.
 */
package com.brirevio.pagemodule.view;

import j.j0.c.l_2;
import j.j0.d.k_2;

final class FunctionConsumer implements h.b.t.d_2 {

    private final l_2 function;

    FunctionConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object p0) {
        Object result = function.invoke(p0);
        k_2.d(result, "invoke(...)");
    }
}
