/*
 * Runs work off the caller's thread on one cached thread pool shared by the whole process, and
 * lets coroutine code suspend until that work is done. execute() simply hands a Function0 to the
 * pool. submit() and run() wrap the caller's continuation in a SafeContinuation, queue a task that
 * runs the block and then resumes the continuation, and return either the finished value or the
 * suspended marker. The single instance is created together with the pool in the static
 * initializer.
 */
package com.brirevio.di.concurrent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {
    public static final BackgroundExecutor instance;

    private static final ExecutorService executor;

    private BackgroundExecutor() {
    }

    static {
        BackgroundExecutor backgroundExecutor = new BackgroundExecutor();
        instance = backgroundExecutor;
        // A cached pool starts new threads as tasks arrive and reuses idle ones, so there is no
        // fixed limit on how many blocks run at the same time.
        ExecutorService newCachedThreadPool = Executors.newCachedThreadPool();
        executor = newCachedThreadPool;
    }

    /**
     * Runs the block on the shared pool and suspends until it hands back its result.
     */
    public final <T> Object submit(Function0<? extends T> block, Continuation<? super T> continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        instance.execute(() -> {
            Object value;
            try {
                value = block.invoke();
            } catch (Throwable e) {
                // A failure resumes the caller too, which then throws it.
                value = ResultKt.createFailure(e);
            }
            safeContinuation.resumeWith(value);
            return Unit.INSTANCE;
        });
        // getOrThrow returns the value if the pool task has already resumed the continuation.
        // Otherwise it returns the suspended marker, which tells the coroutine machinery to wait
        // for resumeWith.
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    public static void execute(Function0<Unit> runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        // Each Function0 is wrapped so the pool receives a plain Runnable, and the call returns
        // without waiting for it to run.
        executor.execute(new InvokeRunnable(runnable));
    }

    /**
     * Runs the block on the shared pool and suspends until it has finished.
     */
    public final Object run(Function0<Unit> block, Continuation<? super Unit> continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        instance.execute(() -> {
            Object value = null;
            try {
                block.invoke();
            } catch (Throwable e) {
                value = ResultKt.createFailure(e);
            }
            safeContinuation.resumeWith(value);
            return Unit.INSTANCE;
        });
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        // When the block has already finished, the resumed value is null, so Unit is returned in
        // its place.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
