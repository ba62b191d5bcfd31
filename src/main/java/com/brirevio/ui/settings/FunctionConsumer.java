/*
 * Lets a Kotlin Function1 be passed where RxJava expects a Consumer; whatever the function returns
 * is discarded, and its exceptions reach the caller.
 */
package com.brirevio.ui.settings;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

// Forwards each emitted item to the wrapped Kotlin function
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
