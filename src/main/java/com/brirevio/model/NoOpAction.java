/*
 * Shared do-nothing click action that buildDownloadedEpisodesDefault puts in place of
 * noItemsAction when mask bit 4 is set; nodeItems gives it to every row.
 */
package com.brirevio.model;

import kotlin.Unit;

final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpAction NO_OP = new NoOpAction();

    NoOpAction() {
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
