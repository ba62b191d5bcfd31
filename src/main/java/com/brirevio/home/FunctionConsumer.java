/*
 * Adapts a Kotlin Function1 to d_2, so a lambda can be used where d_2 is expected. accept hands
 * each value straight to the callback and drops its result.
 */
package com.brirevio.home;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 callback;

    FunctionConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        callback.invoke(value);
    }
}
