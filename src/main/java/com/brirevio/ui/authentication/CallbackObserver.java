/*
 * Adapts a Kotlin function to a LiveData Observer: every value passed to onChanged goes straight
 * to the callback.
 */
package com.brirevio.ui.authentication;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver<T> implements Observer<T> {
    private final Function1<T, Unit> callback;

    public CallbackObserver(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onChanged(T t) {
        // The callback's result is checked for null, so a callback that returns null throws.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(t), "invoke(...)");
    }
}
