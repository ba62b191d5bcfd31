/*
 * Adapts a Kotlin Function1 to an RxJava Consumer so that event-bus items reach a function such as
 * eventHandler; the function's result is discarded.
 */
package com.brirevio.ui.player;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}
