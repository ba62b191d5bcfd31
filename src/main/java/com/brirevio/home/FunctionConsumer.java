/*
 * Adapts a Kotlin Function1 to d_2, so a lambda can be used where d_2 is expected. accept hands
 * each value straight to the callback and drops its result.
 */
package com.brirevio.home;

import h.b.t.d_2;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements d_2 {
    private final Function1 callback;

    FunctionConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object p0) {
        callback.invoke(p0);
    }
}
