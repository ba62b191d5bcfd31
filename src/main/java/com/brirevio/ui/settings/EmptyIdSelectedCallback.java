/*
 * Accepts an id and discards it; the single INSTANCE holds no state, so every presenter can share
 * it.
 */
package com.brirevio.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Fallback used when the view provides no id-selected callback.
final class EmptyIdSelectedCallback extends Lambda implements Function1 {
    public static final EmptyIdSelectedCallback INSTANCE = new EmptyIdSelectedCallback();

    EmptyIdSelectedCallback() {
        super(1);
    }

    public final void accept(int value) {
    }

    @Override
    public Object invoke(Object t) {
        // A non-Number argument throws ClassCastException before the empty accept runs.
        accept(((Number) t).intValue());
        return Unit.INSTANCE;
    }
}
