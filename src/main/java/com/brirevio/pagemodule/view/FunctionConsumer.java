/*
 * Adapts a wrapped l_2 function to h.b.t.d_2; accept invokes it with the received value and
 * ignores what it returns.
 */
package com.brirevio.pagemodule.view;

import j.j0.c.l_2;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements h.b.t.d_2 {

    private final l_2 function;

    FunctionConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object p0) {
        Object result = function.invoke(p0);
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
