/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, so each value the stream emits is passed to the
 * function and the function's result is discarded.
 */
package com.brirevio.ui.player.exclusive;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class LambdaConsumer implements Consumer {
    private final Function1 function;

    LambdaConsumer(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
