/*
 * A Timber tree whose log override writes nothing itself and only passes the message to
 * Intrinsics.checkNotNullParameter.
 */
package com.brirevio.logging;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class LogTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
