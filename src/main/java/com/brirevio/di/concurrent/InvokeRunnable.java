package com.brirevio.di.concurrent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapts a Kotlin Function0 to Runnable so it can be handed to an ExecutorService; run() invokes
 * the function and discards its Unit result.
 */
final class InvokeRunnable implements Runnable {
    private final Function0<Unit> action;

    InvokeRunnable(Function0<Unit> function0) {
        this.action = function0;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
