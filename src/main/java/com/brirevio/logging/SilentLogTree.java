/*
 * A Timber tree that can be planted to accept log calls while producing no output.
 */
package com.brirevio.logging;

import timber.log.Timber;

public final class SilentLogTree extends Timber.Tree {

    // Discards every log message.
    @Override
    protected void log(final int priority,
                       final String tag,
                       final String message,
                       final Throwable t) {
    }
}
