/*
 * Acts as RxJava's global error handler, installed by BrirevioApplication.setupRxErrorHandler. An
 * UndeliverableException is unwrapped by one level. NullPointerException, IllegalArgumentException
 * and IllegalStateException go to the current thread's uncaught exception handler. Every other
 * error is dropped.
 */
package com.brirevio;

import java.util.concurrent.TimeoutException;

public final class BrirevioApplication$ErrorHandler implements io.reactivex.functions.Consumer<Throwable> {
    BrirevioApplication$ErrorHandler() {
    }

    // Unwraps wrapped errors and hands programming errors to the thread's uncaught exception handler.
    @Override
    public void accept(Throwable error) {
        if (error instanceof io.reactivex.exceptions.UndeliverableException) {
            Throwable cause = error.getCause();
            // A cause that is itself an UndeliverableException is dropped, so unwrapping stops
            // after one level. A null cause matches none of the types and is ignored.
            if (!(cause instanceof io.reactivex.exceptions.UndeliverableException)) {
                this.accept(cause);
            }
        } else if (error instanceof NullPointerException || error instanceof IllegalArgumentException || error instanceof IllegalStateException) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
            // With no handler set on the thread, the error is dropped.
            if (handler != null) {
                handler.uncaughtException(thread, error);
            }
        }

    }
}
