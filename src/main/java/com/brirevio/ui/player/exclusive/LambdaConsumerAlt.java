/*
 * Same adapter as LambdaConsumer: each value accepted from an RxJava stream goes to the wrapped
 * Function1, and its return value is dropped.
 */
package com.brirevio.ui.player.exclusive;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class LambdaConsumerAlt implements Consumer {
    private final Function1 function;

    LambdaConsumerAlt(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
