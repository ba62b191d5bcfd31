/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, so each accepted value goes
 * straight to the wrapped action.
 */
package com.brirevio.ui.shared.adapter.card;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ActionConsumer<T> implements Consumer<T> {
    private final Function1<? super T, Unit> action;

    ActionConsumer(Function1<? super T, Unit> function1) {
        this.action = function1;
    }

    @Override
    public final void accept(T t) {
        // A null return instead of Unit fails this check.
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(t), "invoke(...)");
    }
}
