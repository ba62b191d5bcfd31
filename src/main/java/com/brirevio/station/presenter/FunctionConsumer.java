/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: each accepted value goes to the function, and
 * the function's return value is discarded.
 */
package com.brirevio.station.presenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
