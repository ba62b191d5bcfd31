/*
 * Adapts a Kotlin Function1 into an RxJava Consumer: accept passes each value to the function and
 * discards whatever it returns.
 */
package com.brirevio.ui.player.clippresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer<T> implements Consumer<T> {
    private final Function1<? super T, ?> function;

    FunctionConsumer(Function1<? super T, ?> function) {
        this.function = function;
    }

    @Override
    public final void accept(T value) {
        function.invoke(value);
    }
}
