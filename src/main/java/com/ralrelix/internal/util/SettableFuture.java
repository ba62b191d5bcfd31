/*
 * A Future completed by hand: setValue stores a result and cancel marks it cancelled, both under
 * the instance lock, and each wakes every thread blocked in get. After a cancel, later values are
 * ignored; once a value is held, cancel returns false.
 */
package com.ralrelix.internal.util;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SettableFuture<V> implements Future<V> {
    private V value;
    private boolean hasValue;
    private boolean cancelled;

    /**
     * Can be called repeatedly; each call replaces the stored result, and null counts as a value.
     */
    public final synchronized void setValue(V result) {
        if (!cancelled) {
            value = result;
            hasValue = true;
            notifyAll();
        }
    }

    @Override
    public final synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (hasValue) {
            return false;
        } else {
            cancelled = true;
            notifyAll();
            return true;
        }
    }

    @Override
    public final synchronized V get() throws InterruptedException {
        while (!hasValue && !cancelled) {
            wait();
        }

        if (hasValue) {
            return value;

        } else if (cancelled) {
            throw new CancellationException();

        } else {
            return null;
        }
    }

    @Override
    public final synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        // Converted to whole milliseconds, so a sub-millisecond timeout becomes 0 and the call
        // fails at once with TimeoutException unless the future is already done.
        long timeoutMillis = TimeUnit.MILLISECONDS.convert(timeout, unit);
        long deadline = System.currentTimeMillis() + timeoutMillis;

        while (!hasValue && !cancelled && System.currentTimeMillis() < deadline) {
            // The floor of 1 keeps wait from receiving 0, which would block with no time limit;
            // the loop also absorbs spurious wakeups.
            wait(Math.max(1, deadline - System.currentTimeMillis()));
        }

        if (hasValue) {
            return value;

        } else if (cancelled) {
            throw new CancellationException();

        } else {
            throw new TimeoutException();
        }
    }

    @Override
    public final synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final synchronized boolean isDone() {
        return hasValue || cancelled;
    }
}
