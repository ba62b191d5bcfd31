/*
 * Shared do-nothing action that buildRecentlyPlayedClipsDefault puts in place of clickDetailAction
 * when mask bit 8 is set.
 */
package com.brirevio.model;

import kotlin.Unit;

final class NoOpUnitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpUnitAction NO_OP = new NoOpUnitAction();

    NoOpUnitAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.performClick();
        return Unit.INSTANCE;
    }

    public final void performClick() {
    }
}
