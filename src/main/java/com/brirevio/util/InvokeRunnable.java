/*
 * Adapts a Kotlin no-argument function to Runnable so it can be posted to APIs such as Handler.
 */
package com.brirevio.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InvokeRunnable implements Runnable {
    private final Function0 function;

    public InvokeRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        // A function that returns Unit passes this check, while one that returns null makes run
        // throw.
        Object invoke = this.function.invoke();
        Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
    }
}
