/*
 * Wraps a ListItemCallback as a no-argument action: invoke runs execute, which calls onClear, and
 * then returns Unit.INSTANCE.
 */
package com.brirevio.model;

import com.brirevio.util.ListItemCallback;

import kotlin.Unit;

final class QueueClearAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    QueueClearAction(ListItemCallback callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        callback.onClear();
    }

    private final ListItemCallback callback;
}
