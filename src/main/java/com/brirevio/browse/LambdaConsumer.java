/*
 * Wraps a Kotlin one-argument function so it can serve where a d_2 consumer is expected.
 */
package com.brirevio.browse;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to a consumer callback.
final class LambdaConsumer implements Consumer {
    private final Function1 function;

    LambdaConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // Each accepted value goes straight to the function and the result is dropped. Because the
        // function is raw, argument type errors only appear inside the function.
        function.invoke(value);
    }
}
